/*
 * Checks the range cap and damage bonus during play by casting scrolls through the host, adding
 * projectiles to the level by hand and posting spell damage events. Each host line ends with the
 * dummy hit, so the printed radius and damage show whether the cap applied and whether a stored
 * bonus was spent.
 */
package com.valviza.distant_shock_barrier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class GameplayTest extends GameTest {
    private final UUID player = host.serverPlayer.getUUID();

    @Test
    void scrollFireballIsCappedAndBoostsOneHit() {
        host.run("/dsb_test give irons_spellbooks:fireball 10");
        host.run("/dsb_test give irons_spellbooks:fireball 3");
        assertEquals("Cast Fireball level 10\nExplosion radius: 50.0\nDamage dealt: 62.5", host.run("cast 0"));
        // The one hit used the bonus up, so the level 3 cast after it deals a plain 15.0.
        assertFalse(DamageBonusHandler.hasDamageBonus(player));
        assertEquals("Cast Fireball level 3\nExplosion radius: 30.0\nDamage dealt: 15.0", host.run("cast 1"));
    }

    @Test
    void castTimeCapStoresBonusFromSpellPower() {
        host.run("/dsb_test give irons_spellbooks:heal 10");
        host.run("/dsb_test give irons_spellbooks:heal 3");
        host.run("cast 1");
        // Heal 3 stays under the cap, so no bonus is stored.
        assertNull(DamageBonusHandler.getDamageBonus(player));
        host.run("cast 0");
        // heal 10 has power 80: (80 - 50) / 80 * 0.5
        assertEquals(0.1875f, DamageBonusHandler.getDamageBonus(player));
        // heal hits nothing; a later cast within the cap drops its unused bonus
        host.run("/dsb_test give irons_spellbooks:fireball 3");
        assertEquals("Cast Fireball level 3\nExplosion radius: 30.0\nDamage dealt: 15.0", host.run("cast 2"));
    }

    @Test
    void projectileCapSkipsOtherOwnersNoRadiusAndDisabledLimit() {
        // No owner or the dummy as owner leaves radius 100 uncapped; a player's zero-radius
        // projectile stays 0 and stores no bonus.
        assertEquals(100f, joined(null, 100).getExplosionRadius());
        assertEquals(100f, joined(host.dummy, 100).getExplosionRadius());
        assertEquals(0f, joined(host.serverPlayer, 0).getExplosionRadius());
        assertFalse(DamageBonusHandler.hasDamageBonus(player));
        // With the limit off, a player's radius 100 stays uncapped and no bonus is stored.
        Config.ENABLE_RANGE_LIMIT.set(false);
        try {
            assertEquals(100f, joined(host.serverPlayer, 100).getExplosionRadius());
            assertFalse(DamageBonusHandler.hasDamageBonus(player));
        } finally {
            Config.ENABLE_RANGE_LIMIT.set(true);
        }
    }

    @Test
    void damageWithoutSourceEntityIsLeftAlone() {
        DamageBonusHandler.setDamageBonus(player, 0.5f);
        // With a null source entity the 0.5 bonus is not applied, so 10 stays 10.
        SpellDamageEvent hit = NeoForge.EVENT_BUS.post(new SpellDamageEvent(host.dummy, 10, new SpellDamageSource(null)));
        assertEquals(10f, hit.getAmount());
    }

    private static AbstractMagicProjectile joined(Entity owner, float radius) {
        AbstractMagicProjectile projectile = new AbstractMagicProjectile(host.level, owner) {
        };
        projectile.setExplosionRadius(radius);
        // Adding the projectile lets the cap apply as it joins; it is then taken out of the entity
        // list so the host's next dummy hit skips it.
        host.level.addFreshEntity(projectile);
        host.level.getEntities().remove(projectile);
        return projectile;
    }
}
