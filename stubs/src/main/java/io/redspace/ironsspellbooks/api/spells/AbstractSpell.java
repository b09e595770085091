// Plain stand-in for the spell mod's AbstractSpell: a spell's id, name, school, levels and power.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    private final ResourceLocation spellResource;
    private final String spellName;
    private final String school;
    private final int maxLevel;
    private final float powerPerLevel;

    protected AbstractSpell(String path, String spellName, String school, int maxLevel, float powerPerLevel) {
        this.spellResource = new ResourceLocation("irons_spellbooks", path);
        this.spellName = spellName;
        this.school = school;
        this.maxLevel = maxLevel;
        this.powerPerLevel = powerPerLevel;
    }

    public ResourceLocation getSpellResource() {
        return spellResource;
    }

    public String getSpellName() {
        return spellName;
    }

    public String getSchool() {
        return school;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getLevelFor(int level, LivingEntity caster) {
        return level;
    }

    public float getSpellPower(int spellLevel, Entity sourceEntity) {
        double spellPower = sourceEntity instanceof LivingEntity living ? living.getAttributeValue(AttributeRegistry.SPELL_POWER) : 1.0;
        // Unlike the mod, which adds a base power and a school multiplier, this starts from zero:
        // 10 per level at level 3 and spell power 1.0 gives 30.
        return (float) (powerPerLevel * spellLevel * spellPower);
    }

    public abstract List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster);

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
    }
}
