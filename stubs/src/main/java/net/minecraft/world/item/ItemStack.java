// Plain stand-in for Minecraft's ItemStack: an item plus a small map of data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<String, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public Object get(String component) {
        return components.get(component);
    }

    public void set(String component, Object value) {
        components.put(component, value);
    }
}
