/*
 * Adds spell range and damage-bonus lines to the tooltips of spell containers while the range
 * limit is enabled. It uses the spell in the container's first slot at the level derived for the
 * viewing player, and estimates its radius from a public getRadius method or from the first number
 * in a matching getUniqueInfo line. The lines are inserted as a block after the last line that
 * looks like school text, or at the end of the tooltip. When the radius exceeds the configured
 * maximum, the block also shows the capped radius, a bonus equal to half the excess ratio times
 * the configured ratio, and, when a damage number is found, the original and boosted damage.
 */
package com.valviza.distant_shock_barrier.client;

import com.valviza.distant_shock_barrier.Config;
import com.valviza.distant_shock_barrier.DistantShockBarrier;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * 物品提示框处理器
 * 在客户端物品提示框中显示法术范围和伤害信息
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID, value = Dist.CLIENT)
public class TooltipHandler {
    
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // 检查是否启用了范围限制功能
        if (!Config.ENABLE_RANGE_LIMIT.get()) {
            return;
        }
        
        ItemStack stack = event.getItemStack();
        Player player = event.getEntity();
        
        // Without a player, no spell level or radius can be computed, so nothing is added.
        if (player == null) {
            return;
        }
        
        // 只处理法术容器（法杖、法术书等）
        if (ISpellContainer.isSpellContainer(stack)) {
            addSpellRangeTooltip(stack, player, event.getToolTip());
        }
    }
    
    /**
     * 添加法术范围和伤害信息到提示框
     */
    private static void addSpellRangeTooltip(ItemStack stack, Player player, List<Component> tooltip) {
        ISpellContainer spellContainer = ISpellContainer.get(stack);
        if (spellContainer == null || spellContainer.isEmpty()) {
            return;
        }
        
        // 获取第一个法术
        SpellData spellData = spellContainer.getSpellAtIndex(0);
        AbstractSpell spell = spellData.getSpell();
        if (spell == null) {
            return;
        }
        
        // 获取法术等级
        int spellLevel = spell.getLevelFor(spellData.getLevel(), player);
        
        // 获取法术范围
        float originalRadius = getSpellRadius(spell, spellLevel, player);
        // A radius of zero or less means none was found, so non-area spells get no extra lines.
        if (originalRadius <= 0) {
            return;
        }
        
        float maxRange = Config.MAX_SPELL_RANGE.get().floatValue();
        
        // 如果范围没有超过限制，只显示原始范围
        if (originalRadius <= maxRange) {
            // The insertion point is computed before adding, and the lines go at consecutive
            // indices so the blank line comes first and the range line follows it.
            int insertIndex = findInsertIndex(tooltip);
            MutableComponent rangeComponent = 
                    Component.translatable("tooltip.distant_shock_barrier.spell_range")
                            .append(": ")
                            .append(Component.literal(String.format("%.1f", originalRadius))
                                    .withStyle(ChatFormatting.YELLOW));
            tooltip.add(insertIndex, Component.literal(" "));
            tooltip.add(insertIndex + 1, rangeComponent.withStyle(ChatFormatting.BLUE));
            return;
        }
        
        // 范围超过限制，计算区域伤害倍率
        float cappedRadius = maxRange;
        // Example: radius 30 with a cap of 20 gives excess 0.5; with a ratio of 1.0 the bonus is
        // 0.25, shown as +25%.
        float excessRatio = (originalRadius - cappedRadius) / cappedRadius;
        float damageBonus = excessRatio * Config.RANGE_TO_DAMAGE_RATIO.get().floatValue() / 2.0f;
        
        int insertIndex = findInsertIndex(tooltip);
        
        // 添加范围信息
        MutableComponent rangeComponent = 
                Component.translatable("tooltip.distant_shock_barrier.spell_range")
                        .append(": ")
                        .append(Component.literal(String.format("%.1f", originalRadius))
                                .withStyle(ChatFormatting.YELLOW));
        
        // For a positive excess, the range line gains the "→ capped" suffix and bonus lines are
        // added; otherwise only the plain range line is inserted.
        if (excessRatio > 0) {
            rangeComponent.append(Component.literal(" → ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(String.format("%.1f", cappedRadius))
                            .withStyle(ChatFormatting.GREEN));
            
            // 添加伤害加成信息
            MutableComponent bonusComponent = 
                    Component.translatable("tooltip.distant_shock_barrier.damage_bonus")
                            .append(": ")
                            .append(Component.literal(String.format("+%.0f%%", damageBonus * 100))
                                    .withStyle(ChatFormatting.RED));
            
            // 尝试获取并显示伤害值
            float originalDamage = getSpellDamage(spell, spellLevel, player);
            // Null marks that no damage figure was parsed, so the fourth line is skipped below.
            MutableComponent damageComponent = null;
            if (originalDamage > 0) {
                // Boosted damage is original × (1 + bonus), e.g. 8 × 1.25 = 10.0.
                float boostedDamage = originalDamage * (1 + damageBonus);
                damageComponent = Component.translatable("tooltip.distant_shock_barrier.calculated_damage")
                        .append(Component.literal(String.format("%.1f", originalDamage))
                                .withStyle(ChatFormatting.YELLOW))
                        .append(Component.literal(" → ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal(String.format("%.1f", boostedDamage))
                                .withStyle(ChatFormatting.GREEN));
            }
            
            // Indices increase by one per line, keeping blank, range, bonus and optional damage
            // together in that order at the insertion point.
            tooltip.add(insertIndex, Component.literal(" "));
            tooltip.add(insertIndex + 1, rangeComponent.withStyle(ChatFormatting.BLUE));
            tooltip.add(insertIndex + 2, bonusComponent.withStyle(ChatFormatting.BLUE));
            if (damageComponent != null) {
                tooltip.add(insertIndex + 3, damageComponent.withStyle(ChatFormatting.BLUE));
            }
        } else {
            tooltip.add(insertIndex, Component.literal(" "));
            tooltip.add(insertIndex + 1, rangeComponent.withStyle(ChatFormatting.BLUE));
        }
    }
    
    /**
     * 获取法术伤害（数值）
     */
    private static float getSpellDamage(AbstractSpell spell, int spellLevel, Player player) {
        // Returns the first positive number on a line mentioning damage in English or Chinese, or
        // 0 when none is found.
        List<MutableComponent> uniqueInfo = spell.getUniqueInfo(spellLevel, player);
        for (MutableComponent info : uniqueInfo) {
            String text = info.getString();
            if (text.contains("伤害") || text.contains("damage") || text.contains("Damage")) {
                float damage = extractNumberFromText(text);
                if (damage > 0) {
                    return damage;
                }
            }
        }
        return 0;
    }
    
    /**
     * 获取法术范围（数值）
     */
    private static float getSpellRadius(AbstractSpell spell, int spellLevel, Player player) {
        // 方法1: 尝试调用法术的 getRadius 方法
        try {
            // getMethod finds only public methods, inherited ones included, with exactly the (int,
            // LivingEntity) signature; a non-Number result or any exception falls through to the
            // text scan.
            Method getRadiusMethod = spell.getClass().getMethod("getRadius", 
                    int.class, LivingEntity.class);
            if (getRadiusMethod != null) {
                Object result = getRadiusMethod.invoke(spell, spellLevel, player);
                if (result instanceof Number) {
                    return ((Number) result).floatValue();
                }
            }
        } catch (NoSuchMethodException e) {
            // 方法不存在，这是正常情况，不记录日志
        } catch (Exception e) {
            // 其他异常
        }
        
        // 方法2: 尝试从 getUniqueInfo 中解析范围
        List<MutableComponent> uniqueInfo = spell.getUniqueInfo(spellLevel, player);
        // The first line containing a radius or area keyword that yields a positive number wins,
        // e.g. "Radius: 6.5" gives 6.5.
        for (MutableComponent info : uniqueInfo) {
            String text = info.getString();
            if (text.contains("半径") || text.contains("radius") || text.contains("Radius") || 
                text.contains("范围") || text.contains("aoe") || text.contains("AOE")) {
                float radius = extractNumberFromText(text);
                if (radius > 0) {
                    return radius;
                }
            }
        }
        
        return 0;
    }
    
    /**
     * 从文本中提取数字
     */
    private static float extractNumberFromText(String text) {
        // 移除所有Minecraft颜色代码（§ + 1个字符）
        String cleanText = text.replaceAll("§[0-9a-fk-or]", "");
        // 使用正则匹配数字（包括小数）
        Pattern pattern = Pattern.compile("\\d+\\.?\\d*");
        // The first run of digits with an optional fraction is taken, and a minus sign is ignored;
        // -1 signals that no number was found.
        Matcher matcher = pattern.matcher(cleanText);
        if (matcher.find()) {
            try {
                return Float.parseFloat(matcher.group());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
    
    /**
     * 找到插入信息的位置（通常在法术学派之后）
     */
    private static int findInsertIndex(List<Component> tooltip) {
        // 寻找学派相关的行，在它之后插入
        int index = tooltip.size();
        
        // Scanning from the bottom picks the last matching line; any line containing one of these
        // substrings counts, including the item's own text.
        for (int i = tooltip.size() - 1; i >= 0; i--) {
            Component component = tooltip.get(i);
            String text = component.getString();
            
            // 检查是否包含学派信息（火焰、冰霜、闪电等）
            if (text.contains("学派") || text.contains("School") || 
                text.contains("火焰") || text.contains("冰霜") || 
                text.contains("闪电") || text.contains("神圣") || 
                text.contains("末影") || text.contains("血系") ||
                text.contains("召唤") || text.contains("自然") || 
                text.contains("诡秘")) {
                // Insert just below the matched line.
                return i + 1;
            }
        }
        
        return index;
    }
}
