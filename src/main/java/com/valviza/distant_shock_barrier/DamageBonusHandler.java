package com.valviza.distant_shock_barrier;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 伤害加成处理器
 * 
 * 用于管理玩家的伤害加成状态，在范围限制时设置，在伤害计算时应用
 */
public class DamageBonusHandler {
    
    /**
     * 玩家的伤害加成映射表
     * Key: 玩家 UUID
     * Value: 伤害加成倍率（在 SpellRangeHandler 中使用）
     */
    private static final Map<UUID, Float> damageBonusMap = new ConcurrentHashMap<>();
    
    /**
     * 设置玩家的伤害加成
     * 
     * @param playerId 玩家 UUID
     * @param damageBonus 伤害加成倍率（例如：0.5 表示增加 50% 伤害）
     */
    public static void setDamageBonus(UUID playerId, float damageBonus) {
        // A later call for the same player replaces the earlier bonus, so bonuses never stack.
        damageBonusMap.put(playerId, damageBonus);
    }
    
    /**
     * 获取玩家的伤害加成
     * 
     * @param playerId 玩家 UUID
     * @return 伤害加成倍率，如果没有则返回 null
     */
    public static Float getDamageBonus(UUID playerId) {
        // Returns null, not zero, when the player has no entry, so callers must null-check before
        // unboxing.
        return damageBonusMap.get(playerId);
    }
    
    /**
     * 清除玩家的伤害加成
     * 
     * @param playerId 玩家 UUID
     */
    public static void clearDamageBonus(UUID playerId) {
        damageBonusMap.remove(playerId);
    }
    
    /**
     * 检查玩家是否有伤害加成
     * 
     * @param playerId 玩家 UUID
     * @return 是否有伤害加成
     */
    public static boolean hasDamageBonus(UUID playerId) {
        return damageBonusMap.containsKey(playerId);
    }
    
    /**
     * 清除所有伤害加成（服务器停止时调用）
     */
    public static void clearAll() {
        damageBonusMap.clear();
    }
}
