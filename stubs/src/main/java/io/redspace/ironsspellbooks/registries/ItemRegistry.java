// Plain stand-in for the spell mod's ItemRegistry: the scroll item, whose tooltip names its spell, level, school and figures.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemRegistry {
    private static final Item scroll = new Item("Scroll") {
        @Override
        public void appendHoverText(ItemStack stack, List<Component> tooltip) {
            SpellData spellData = ISpellContainer.get(stack).getSpellAtIndex(0);
            AbstractSpell spell = spellData.getSpell();
            LocalPlayer player = Minecraft.getInstance().player;
            int level = spell.getLevelFor(spellData.getLevel(), player);
            tooltip.add(Component.literal("Level " + level + " " + spell.getSpellName()));
            tooltip.add(Component.literal("School: " + spell.getSchool()));
            tooltip.addAll(spell.getUniqueInfo(level, player));
        }
    };

    public static final Supplier<Item> SCROLL = () -> scroll;
}
