// Plain stand-in for the spell mod's SpellDamageSource: who dealt a spell's damage.
package io.redspace.ironsspellbooks.damage;

import net.minecraft.world.entity.Entity;

public class SpellDamageSource {
    private final Entity entity;

    public SpellDamageSource(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
