// Plain stand-in for the spell mod's SpellSelectionManager: the player's spells in inventory order and the selected one.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpellSelectionManager {
    private final List<SpellData> spells = new ArrayList<>();
    private final int selectionIndex;

    public SpellSelectionManager(Player player, int selectionIndex) {
        this.selectionIndex = selectionIndex;
        // Takes each container's first spell from the whole inventory; the mod reads the equipped
        // spellbook and held items.
        for (ItemStack stack : player.getInventory()) {
            if (ISpellContainer.isSpellContainer(stack) && !ISpellContainer.get(stack).isEmpty()) {
                spells.add(ISpellContainer.get(stack).getSpellAtIndex(0));
            }
        }
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    public SpellData getSpellData(int index) {
        return index >= 0 && index < spells.size() ? spells.get(index) : null;
    }
}
