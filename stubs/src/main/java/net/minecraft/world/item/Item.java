// Plain stand-in for Minecraft's Item: a named item that may add its own tooltip lines.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;

public class Item {
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void appendHoverText(ItemStack stack, List<Component> tooltip) {
    }
}
