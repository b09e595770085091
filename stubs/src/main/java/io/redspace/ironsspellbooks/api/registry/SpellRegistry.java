// Plain stand-in for the spell mod's SpellRegistry: the two spells of this stand-in, looked up by id.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.spells.FireballSpell;
import io.redspace.ironsspellbooks.spells.HealSpell;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class SpellRegistry {
    public static final List<AbstractSpell> REGISTRY = List.of(new FireballSpell(), new HealSpell());

    public static AbstractSpell getSpell(String id) {
        return REGISTRY.stream().filter(spell -> spell.getSpellResource().toString().equals(id)).findFirst().orElse(null);
    }

    public static AbstractSpell getSpell(ResourceLocation id) {
        return getSpell(id.toString());
    }
}
