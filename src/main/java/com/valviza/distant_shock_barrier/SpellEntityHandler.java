package com.valviza.distant_shock_barrier;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * 法术实体处理器
 * 
 * 监听法术投射物实体的生成事件，限制其爆炸半径并将超出部分转化为伤害加成
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID)
public class SpellEntityHandler {
    
    /**
     * 处理实体生成事件
     * 
     * 在实体加入世界时检测，如果是 AbstractMagicProjectile 且是玩家施放的投射物，
     * 检查并限制其范围
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // 检查配置是否启用
        if (!Config.ENABLE_RANGE_LIMIT.get()) {
            return;
        }
        
        // 检查实体是否是法术投射物
        Entity entity = event.getEntity();
        if (!(entity instanceof AbstractMagicProjectile projectile)) {
            return;
        }
        
        // 检查投射物是否由玩家施放
        if (!(projectile.getOwner() instanceof Player player)) {
            // Projectiles owned by mobs or with no owner are never capped.
            return;
        }
        
        // 获取投射物的爆炸半径
        float originalRadius = projectile.getExplosionRadius();
        
        // 没有爆炸半径时跳过处理
        if (originalRadius <= 0) {
            // Projectiles without an explosion radius are left untouched and produce no bonus.
            return;
        }
        
        // 获取配置的上限
        float maxRange = Config.MAX_SPELL_RANGE.get().floatValue();
        
        // 如果超过上限，进行限制和伤害转化
        if (originalRadius > maxRange) {
            // Example: max 50 and radius 75 give excessRatio (75-50)/50 = 0.5. With ratio 0.5, the
            // bonus is 0.5*0.5/2 = 0.125, which is +12.5% damage.
            float cappedRadius = maxRange;
            
            // 设置新的爆炸半径
            projectile.setExplosionRadius(cappedRadius);
            
            // 计算伤害加成倍率
            float excessRatio = (originalRadius - cappedRadius) / cappedRadius;
            // Always true here, because originalRadius > cappedRadius and the config keeps
            // cappedRadius at least 1.
            if (excessRatio > 0) {
                float ratio = Config.RANGE_TO_DAMAGE_RATIO.get().floatValue();
                // This path halves the result (区域法术倍率减半), as the tooltip and the wheel show
                // it, and onSpellCast does not. Both write the same per-player entry, so whichever
                // runs later wins.
                float damageBonus = excessRatio * ratio / 2.0f;
                
                // 存储伤害加成到映射表中
                DamageBonusHandler.setDamageBonus(player.getUUID(), damageBonus);
            }
        }
    }
}
