// Plain stand-in for Minecraft's ServerPlayer: the player as the server sees it.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, UUID uuid, List<ItemStack> inventory) {
        super(level, uuid, inventory);
    }
}
