/*
 * On each player cast, works out how far the spell's power exceeds the configured cap and stores
 * the excess as a per-player damage bonus in DamageBonusHandler. The next spell damage event
 * caused by that player multiplies the amount by (1 + bonus) and removes the entry. A cast must
 * come before the damage for a bonus to exist. SpellEntityHandler writes the same per-player entry
 * when a projectile spawns. The two power maps are filled on every cast and emptied by cleanup().
 */
package com.valviza.distant_shock_barrier;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * 法术范围处理器
 * 
 * 监听 SpellOnCastEvent 和 SpellDamageEvent，在法术施放时计算超出上限的部分并在伤害时应用加成
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID)
public class SpellRangeHandler {
    
    /**
     * 存储每个玩家的原始法术强度
     * Key: 玩家 UUID
     * Value: 原始法术强度
     */
    private static final Map<UUID, Float> originalSpellPowerMap = new HashMap<>();
    
    /**
     * 存储每个玩家的上限法术强度
     * Key: 玩家 UUID
     * Value: 上限法术强度
     */
    private static final Map<UUID, Float> cappedSpellPowerMap = new HashMap<>();
    
    /**
     * 处理法术施放事件
     * 计算法术强度超出上限的部分，并将其转化为伤害加成记录下来
     */
    @SubscribeEvent
    public static void onSpellCast(SpellOnCastEvent event) {
        // 检查配置是否启用
        if (!Config.ENABLE_RANGE_LIMIT.get()) {
            return;
        }
        
        Player player = event.getEntity();
        if (player == null) {
            return;
        }
        
        // 获取法术实例
        AbstractSpell spell = SpellRegistry.getSpell(event.getSpellId());
        if (spell == null) {
            return;
        }
        
        // 获取原始法术强度
        float originalSpellPower = spell.getSpellPower(event.getSpellLevel(), player);
        
        // 计算法术强度加成系数
        double spellPowerAttribute = player.getAttributeValue(AttributeRegistry.SPELL_POWER);
        // Strips the spell-power attribute out, for example power 120 with attribute 2.0 gives a
        // base of 60.
        float baseSpellPower = originalSpellPower / (float) spellPowerAttribute;
        
        // 计算达到上限所需的最大强度加成
        double maxRangeMultiplier = Config.MAX_SPELL_RANGE.get() / baseSpellPower;
        // This is the attribute value that would bring power to exactly the cap: 50 / 60 ≈ 0.833,
        // and min(2.0, 0.833) = 0.833. If power is already under the cap, the real attribute is
        // kept.
        double cappedSpellPowerAttribute = Math.min(spellPowerAttribute, maxRangeMultiplier);
        // At or above the cap this equals MAX_SPELL_RANGE: 60 * 0.833 = 50.
        float cappedSpellPower = baseSpellPower * (float) cappedSpellPowerAttribute;
        
        // 计算超出部分
        float excessRatio = (originalSpellPower - cappedSpellPower) / baseSpellPower;
        
        // The same UUID key is used by DamageBonusHandler and SpellEntityHandler, so all three act
        // on one entry per player.
        UUID playerId = player.getUUID();
        
        // 存储原始和上限强度
        originalSpellPowerMap.put(playerId, originalSpellPower);
        // Both maps are written even when the cast is under the cap.
        cappedSpellPowerMap.put(playerId, cappedSpellPower);
        
        // 如果需要转化为伤害加成
        if (excessRatio > 0) {
            float ratio = Config.RANGE_TO_DAMAGE_RATIO.get().floatValue();
            // Continuing the example, excess (120 - 50) / 60 ≈ 1.167 times ratio 0.5 gives ≈
            // 0.583, a +58.3% damage bonus. Unlike the projectile path, this path does not halve
            // the bonus.
            float damageBonus = excessRatio * ratio;
            
            // 存储伤害加成
            DamageBonusHandler.setDamageBonus(playerId, damageBonus);
        } else {
            // 未超出上限：清除上一次施法未用掉的加成
            DamageBonusHandler.clearDamageBonus(playerId);
        }
    }
    
    /**
     * 处理法术伤害事件
     * 应用存储的额外伤害加成
     */
    @SubscribeEvent
    public static void onSpellDamage(SpellDamageEvent event) {
        // 检查配置是否启用
        if (!Config.ENABLE_RANGE_LIMIT.get()) {
            return;
        }
        
        LivingEntity target = event.getEntity();
        if (target == null) {
            return;
        }
        
        // 检查是否由玩家造成伤害
        if (event.getSpellDamageSource() == null || event.getSpellDamageSource().getEntity() == null) {
            return;
        }
        
        // Only damage whose source entity is a player is boosted, and the bonus is looked up for
        // that player.
        if (event.getSpellDamageSource().getEntity() instanceof Player player) {
            UUID playerId = player.getUUID();
            
            // 获取额外的伤害加成
            Float damageBonus = DamageBonusHandler.getDamageBonus(playerId);
            // Null means that no cast has set a bonus since it was last consumed or cleared.
            if (damageBonus != null && damageBonus > 0) {
                // 应用额外的伤害加成
                float originalDamage = event.getAmount();
                // For example, 10 damage with a bonus of 0.583 becomes about 15.83.
                float newDamage = originalDamage * (1.0f + damageBonus);
                // The entry is removed after the first boosted event, so a spell that hits several
                // targets has only the first damage event it processes boosted.
                event.setAmount(newDamage);
                
                // 清理临时数据
                DamageBonusHandler.clearDamageBonus(playerId);
            }
        }
    }
    
    /**
     * 清理所有临时数据
     */
    public static void cleanup() {
        // DamageBonusHandler's map is not touched here; the server-stopped handler clears it
        // separately.
        originalSpellPowerMap.clear();
        cappedSpellPowerMap.clear();
    }
}
