// Plain stand-in for the spell mod's fireball: its radius is its spell power, and a cast launches a projectile doing half that as damage.
package io.redspace.ironsspellbooks.spells;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class FireballSpell extends AbstractSpell {
    public FireballSpell() {
        super("fireball", "Fireball", "Fire", 10, 10);
    }

    public float getRadius(int spellLevel, LivingEntity caster) {
        return getSpellPower(spellLevel, caster);
    }

    private float getDamage(int spellLevel, LivingEntity caster) {
        return getSpellPower(spellLevel, caster) / 2;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.literal(String.format("Damage: %.1f", getDamage(spellLevel, caster))),
                Component.literal(String.format("Radius: %.1f", getRadius(spellLevel, caster))));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        AbstractMagicProjectile fireball = new AbstractMagicProjectile(level, entity) {
        };
        fireball.setExplosionRadius(getRadius(spellLevel, entity));
        fireball.setDamage(getDamage(spellLevel, entity));
        level.addFreshEntity(fireball);
    }
}
