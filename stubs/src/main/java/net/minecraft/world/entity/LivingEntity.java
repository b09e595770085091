// Plain stand-in for Minecraft's LivingEntity: an entity with attributes; nothing here modifies them, so each has its default value.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    public double getAttributeValue(Attribute attribute) {
        return attribute.getDefaultValue();
    }
}
