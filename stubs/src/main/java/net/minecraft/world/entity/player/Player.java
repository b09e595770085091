// Plain stand-in for Minecraft's Player: a living entity with a 36-slot inventory.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final List<ItemStack> inventory;

    public Player(Level level, UUID uuid, List<ItemStack> inventory) {
        super(level, uuid);
        this.inventory = inventory;
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }

    /**
     * Fills only the first empty slot; Minecraft's addItem also merges into matching stacks.
     */
    public boolean addItem(ItemStack stack) {
        for (int slot = 0; slot < inventory.size(); slot++) {
            if (inventory.get(slot).isEmpty()) {
                inventory.set(slot, stack);
                return true;
            }
        }
        return false;
    }
}
