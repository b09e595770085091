/*
 * Registers the operator-only /dsb_test command with give and cast branches. Each branch takes a
 * spell resource id, with suggestions drawn from the spell registry, followed by a level that
 * Brigadier limits to 1–10. Give writes the spell and level into a fresh scroll stack and inserts
 * it into the executing player's inventory. Cast invokes the spell's cast directly on that player,
 * using the player's magic data. Each executor returns 1 on success and 0 on a reported failure.
 */
package com.valviza.distant_shock_barrier.command;

import com.valviza.distant_shock_barrier.DistantShockBarrier;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Unlike ModCommands, no Dist value is given, so this subscriber is registered on both physical
 * sides.
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID)
public class TestCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.literal("dsb_test")
            .requires(source -> source.hasPermission(2)) // Requires OP level 2

            // /dsb_test give <spell> <level>
            .then(Commands.literal("give")
                .then(Commands.argument("spell", ResourceLocationArgument.id())
                    .suggests((context, builder) -> {
                        // Every registered spell id is offered as text. These are only hints, so
                        // any well-formed id still parses, and the executor resolves it again and
                        // checks for null.
                        SpellRegistry.REGISTRY.stream().forEach((spell) -> {
                            builder.suggest(spell.getSpellResource().toString());
                        });
                        return builder.buildFuture();
                    })
                    .then(Commands.argument("level", IntegerArgumentType.integer(1, 10))
                        .executes(context -> {
                            ResourceLocation spellId = ResourceLocationArgument.getId(context, "spell");
                            // The argument type already bounds the level to 1–10, so input like 0
                            // or 11 fails parsing and this executor never runs.
                            int level = IntegerArgumentType.getInteger(context, "level");
                            // When the source is not a player, such as the console or a command
                            // block, this throws, and the command fails before any item or spell
                            // is touched.
                            ServerPlayer player = context.getSource().getPlayerOrException();

                            Item scrollItem = ItemRegistry.SCROLL.get();
                            AbstractSpell spell = SpellRegistry.getSpell(spellId);
                            
                            // An unresolved id returns 0 before any stack is created, so nothing
                            // is given.
                            if (spell == null) {
                                context.getSource().sendFailure(Component.literal("找不到法术: " + spellId));
                                return 0;
                            }

                            ItemStack scroll = new ItemStack(scrollItem);
                            // The spell and level are written into the stack here, before
                            // insertion, so the item the player receives already carries them.
                            ISpellContainer.createScrollContainer(spell, level, scroll);
                            
                            // When addItem returns false, the scroll is never used again: it is
                            // neither dropped nor retried, and the player is told the inventory is
                            // full.
                            if (player.addItem(scroll)) {
                                context.getSource().sendSuccess(() -> Component.literal("已给予 " + spell.getSpellName() + " 等级 " + level + " 的卷轴"), true);
                                return 1;
                            } else {
                                context.getSource().sendFailure(Component.literal("背包已满，无法给予卷轴"));
                                return 0;
                            }
                        })
                    )
                )
            )

            // /dsb_test cast <spell> <level>
            .then(Commands.literal("cast")
                .then(Commands.argument("spell", ResourceLocationArgument.id())
                    .suggests((context, builder) -> {
                        SpellRegistry.REGISTRY.stream().forEach((spell) -> {
                            builder.suggest(spell.getSpellResource().toString());
                        });
                        return builder.buildFuture();
                    })
                    .then(Commands.argument("level", IntegerArgumentType.integer(1, 10))
                        .executes(context -> {
                            ResourceLocation spellId = ResourceLocationArgument.getId(context, "spell");
                            int level = IntegerArgumentType.getInteger(context, "level");
                            ServerPlayer player = context.getSource().getPlayerOrException();

                            AbstractSpell spell = SpellRegistry.getSpell(spellId);
                            if (spell == null) {
                                context.getSource().sendFailure(Component.literal("找不到法术: " + spellId));
                                return 0;
                            }

                            // The cast runs at once in the player's current level, with the source
                            // tagged as COMMAND and the player's stored magic data passed through
                            // unchanged.
                            spell.onCast(player.level(), level, player, CastSource.COMMAND, MagicData.getPlayerMagicData(player));
                            context.getSource().sendSuccess(() -> Component.literal("已施放 " + spell.getSpellName() + " 等级 " + level), true);
                            return 1;
                        })
                    )
                )
            )
        );

        DistantShockBarrier.LOGGER.info("[DSB] 测试命令已注册");
    }
}
