/*
 * Registers the client-side /dsb command tree with a config and a reload subcommand. Config queues
 * the configuration screen onto the client thread, while reload, gated at permission level 2, only
 * writes a log line. Both executors return 1 to report one successful run.
 */
package com.valviza.distant_shock_barrier.command;

import com.valviza.distant_shock_barrier.DistantShockBarrier;
import com.valviza.distant_shock_barrier.client.ConfigScreen;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * 模组命令：
 *  /dsb config   — 打开配置界面
 *  /dsb reload   — 重新加载配置（需要管理员权限）
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID, value = Dist.CLIENT)
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Level 0 lets any source reach the root; reload narrows this to level 2.
        dispatcher.register(Commands.literal("dsb")
            .requires(source -> source.hasPermission(0))

            // /dsb config — 打开配置界面
            .then(Commands.literal("config")
                // Only this client's own player: on a LAN world a guest's command also runs here.
                .requires(source -> source.getEntity() != null && Minecraft.getInstance().player != null
                    && source.getEntity().getUUID().equals(Minecraft.getInstance().player.getUUID()))
                .executes(context -> {
                    // The requires check above ensures the executing entity is the local player,
                    // so the screen opens on the client of whoever typed the command.
                    openConfigScreen();
                    // Passing false keeps this confirmation out of the broadcast to other
                    // operators, while reload passes true so its message also reaches them.
                    context.getSource().sendSuccess(
                        () -> Component.translatable("command.distant_shock_barrier.config.opened"),
                        false
                    );
                    return 1;
                })
            )

            // /dsb reload — 需要 OP 权限
            .then(Commands.literal("reload")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    reloadConfig();
                    context.getSource().sendSuccess(
                        () -> Component.translatable("command.distant_shock_barrier.config.reloaded"),
                        true
                    );
                    return 1;
                })
            )
        );

        DistantShockBarrier.LOGGER.info("[DSB] 命令已注册");
    }

    private static void openConfigScreen() {
        // Command executors run on the integrated server thread, so the screen change is queued
        // onto the client's main thread instead of being made directly.
        Minecraft.getInstance().execute(() -> {
            // Whatever screen is showing when the task runs is passed to the ConfigScreen
            // constructor; this is null while in game with no menu open.
            Minecraft.getInstance().setScreen(
                new ConfigScreen(Minecraft.getInstance().screen)
            );
        });
    }

    private static void reloadConfig() {
        // 目前仅输出日志
        DistantShockBarrier.LOGGER.info("[DSB] 配置已重新加载");
    }
}
