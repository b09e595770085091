// Plain stand-in for the spell mod's heal: a Holy spell with no radius and no projectile.
package io.redspace.ironsspellbooks.spells;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

public class HealSpell extends AbstractSpell {
    public HealSpell() {
        super("heal", "Heal", "Holy", 10, 8);
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(Component.literal(String.format("Healing: %.1f", getSpellPower(spellLevel, caster))));
    }
}
