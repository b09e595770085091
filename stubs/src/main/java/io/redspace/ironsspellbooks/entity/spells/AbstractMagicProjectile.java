// Plain stand-in for the spell mod's AbstractMagicProjectile: a spell projectile with an owner, explosion radius and damage.
package io.redspace.ironsspellbooks.entity.spells;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractMagicProjectile extends Entity {
    private final Entity owner;
    private float explosionRadius;
    private float damage;

    protected AbstractMagicProjectile(Level level, Entity owner) {
        super(level, UUID.randomUUID());
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    public float getExplosionRadius() {
        return explosionRadius;
    }

    public void setExplosionRadius(float explosionRadius) {
        this.explosionRadius = explosionRadius;
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }
}
