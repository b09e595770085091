// Plain stand-in for the spell mod's ISpellContainer: the spells an item stack carries, kept as one of its data components.
package io.redspace.ironsspellbooks.api.spells;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    String COMPONENT = "irons_spellbooks:spell_container";

    boolean isEmpty();

    SpellData getSpellAtIndex(int index);

    static boolean isSpellContainer(ItemStack stack) {
        return stack.get(COMPONENT) != null;
    }

    static ISpellContainer get(ItemStack stack) {
        return (ISpellContainer) stack.get(COMPONENT);
    }

    static ISpellContainer createScrollContainer(AbstractSpell spell, int level, ItemStack stack) {
        ISpellContainer container = new SpellContainer(List.of(new SpellData(spell, level)));
        stack.set(COMPONENT, container);
        return container;
    }

    record SpellContainer(List<SpellData> spells) implements ISpellContainer {
        @Override
        public boolean isEmpty() {
            return spells.isEmpty();
        }

        @Override
        public SpellData getSpellAtIndex(int index) {
            return spells.get(index);
        }
    }
}
