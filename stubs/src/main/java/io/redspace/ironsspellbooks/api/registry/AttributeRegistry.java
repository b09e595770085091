// Plain stand-in for the spell mod's AttributeRegistry: the spell power attribute.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class AttributeRegistry {
    public static final Attribute SPELL_POWER = new Attribute(1.0);
}
