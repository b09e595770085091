// Plain stand-in for Minecraft's LocalPlayer: the player as the client sees it.
package net.minecraft.client.player;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, UUID uuid, List<ItemStack> inventory) {
        super(level, uuid, inventory);
    }
}
