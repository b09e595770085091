/*
 * Draws a small info block on the HUD while Iron's Spellbooks' spell wheel is open and the range
 * limit is enabled. Each frame it reads the wheel's state by reflection, picks the hovered spell
 * (or the currently selected one), and estimates that spell's radius at its maximum level. The
 * radius comes from a public getRadius method when the spell has one, otherwise from the first
 * number in a matching getUniqueInfo line. When the radius exceeds the configured maximum, it also
 * shows the capped radius, a damage bonus derived from the excess, and, when a damage figure can
 * be read the same way, the original and boosted damage.
 */
package com.valviza.distant_shock_barrier.client;

import com.valviza.distant_shock_barrier.Config;
import com.valviza.distant_shock_barrier.DistantShockBarrier;

import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.player.ClientMagicData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 法术轮盘信息渲染器
 * 当法术轮盘显示时在屏幕中央显示选中法术的范围和伤害信息
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID, value = Dist.CLIENT)
public class SpellWheelInfoRenderer {
    /**
     * Captured once at class load; this class is only registered on the client side, where the
     * Minecraft instance exists.
     */
    private static final Minecraft minecraft = Minecraft.getInstance();
    
    /**
     * Runs after the HUD is drawn on every frame; the cheap config and wheel checks come first so
     * the spell lookup is skipped while the wheel is closed.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // 检查是否启用了范围限制功能
        if (!Config.ENABLE_RANGE_LIMIT.get()) {
            return;
        }
        
        // 检查法术轮盘是否打开
        if (!isSpellWheelOpen()) {
            return;
        }
        
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }
        
        // 获取当前选中的法术
        AbstractSpell selectedSpell = getSelectedSpell();
        if (selectedSpell == null) {
            return;
        }
        
        // 获取法术等级（使用最大等级）
        int spellLevel = selectedSpell.getMaxLevel();
        
        // 获取法术范围
        float originalRadius = getSpellRadius(selectedSpell, spellLevel, player);
        // Zero means no radius could be found, so spells without a recognizable radius show
        // nothing.
        if (originalRadius <= 0) {
            return;
        }
        
        float maxRange = Config.MAX_SPELL_RANGE.get().floatValue();
        
        // 如果范围没有超过限制，显示原始范围
        if (originalRadius <= maxRange) {
            // A capped radius of -1 tells renderRangeInfo to draw only the original radius, and a
            // bonus of 0 hides the bonus and damage lines.
            renderRangeInfo(event.getGuiGraphics(), selectedSpell, spellLevel, player, 
                    originalRadius, -1, 0);
            return;
        }
        
        // 范围超过限制，计算区域伤害倍率
        float cappedRadius = maxRange;
        // Excess is measured relative to the cap, e.g. radius 30 against a cap of 20 gives 0.5.
        float excessRatio = (originalRadius - cappedRadius) / cappedRadius;
        // With a ratio of 1.0 the example gives 0.5 × 1.0 / 2 = 0.25, shown as +25%.
        float damageBonus = excessRatio * Config.RANGE_TO_DAMAGE_RATIO.get().floatValue() / 2.0f;
        
        // 渲染范围和伤害信息（区域法术倍率减半）
        renderRangeInfo(event.getGuiGraphics(), selectedSpell, spellLevel, player, 
                originalRadius, cappedRadius, damageBonus);
    }
    
    /**
     * 检查法术轮盘是否打开
     */
    private static boolean isSpellWheelOpen() {
        // The overlay class is looked up on every call; any failure, such as the class or a field
        // not existing or the instance being absent, is treated as a closed wheel.
        try {
            Class<?> spellWheelClass = Class.forName("io.redspace.ironsspellbooks.gui.overlays.SpellWheelOverlay");
            Object instance = spellWheelClass.getField("instance").get(null);
            // The cast unboxes the field; a value that isn't a Boolean throws and also ends in
            // false.
            return (Boolean) spellWheelClass.getField("active").get(instance);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 获取选中的法术
     */
    private static AbstractSpell getSelectedSpell() {
        try {
            SpellSelectionManager spellSelectionManager = ClientMagicData.getSpellSelectionManager();
            if (spellSelectionManager == null) {
                return null;
            }
            
            // 通过反射获取 wheelSelection 字段
            Class<?> spellWheelClass = Class.forName("io.redspace.ironsspellbooks.gui.overlays.SpellWheelOverlay");
            Object instance = spellWheelClass.getField("instance").get(null);
            
            // 获取 wheelSelection 字段
            Field wheelSelectionField = spellWheelClass.getDeclaredField("wheelSelection");
            wheelSelectionField.setAccessible(true);
            int wheelSelection = (Integer) wheelSelectionField.get(instance);
            
            // A negative wheel selection means no slot is under the cursor, so the spell already
            // selected in the manager is shown instead.
            if (wheelSelection < 0) {
                wheelSelection = spellSelectionManager.getSelectionIndex();
            }
            
            SpellData spellData = spellSelectionManager.getSpellData(wheelSelection);
            if (spellData == null) {
                return null;
            }
            
            return spellData.getSpell();
        } catch (Exception e) {
            // Because this runs every frame, a persistent failure is logged once per frame while
            // the wheel is open.
            DistantShockBarrier.LOGGER.error("[DSB] 获取选中法术失败: {}", e.getMessage());
            return null;
        }
    }
    
    /**
     * 获取法术范围（数值）
     */
    private static float getSpellRadius(AbstractSpell spell, int spellLevel, LocalPlayer player) {
        // 方法1: 尝试调用法术的 getRadius 方法
        try {
            // getMethod only finds public methods, including inherited ones, with exactly the
            // (int, LivingEntity) signature; the local player is passed as the LivingEntity.
            Method getRadiusMethod = spell.getClass().getMethod("getRadius", 
                    int.class, LivingEntity.class);
            if (getRadiusMethod != null) {
                Object result = getRadiusMethod.invoke(spell, spellLevel, player);
                // A result that is not a Number falls through to the text scan below.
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
        // Lines are matched by keyword substring in English or Chinese; the first matching line
        // with a positive number wins, e.g. "Radius: 6.5" gives 6.5.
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
     * 获取法术伤害（数值）
     */
    private static float getSpellDamage(AbstractSpell spell, int spellLevel, LocalPlayer player) {
        // Same scan as the radius fallback, keyed on damage words; 0 means no usable number, which
        // suppresses the damage line.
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
     * 从文本中提取数字
     */
    private static float extractNumberFromText(String text) {
        // 移除所有Minecraft颜色代码（§ + 1个字符）
        String cleanText = text.replaceAll("§[0-9a-fk-or]", "");
        // 使用正则匹配数字（包括小数）
        Pattern pattern = Pattern.compile("\\d+\\.?\\d*");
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
     * 渲染范围和伤害信息
     */
    private static void renderRangeInfo(GuiGraphics guiGraphics,
                                       AbstractSpell spell, int spellLevel, LocalPlayer player,
                                       float originalRadius, float cappedRadius, float damageBonus) {
        // The block is anchored at the screen centre and shifted by the configured offsets.
        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        
        Font font = minecraft.font;
        
        // 使用配置的偏移量
        int xOffset = Config.SPELL_WHEEL_OFFSET_X.get();
        int yOffset = Config.SPELL_WHEEL_OFFSET_Y.get();
        
        // Two extra pixels of spacing between stacked lines.
        int lineHeight = font.lineHeight + 2;
        
        // 构建信息文本
        MutableComponent rangeComponent;
        // A negative capped radius is the "not capped" marker set by onRenderGui.
        if (cappedRadius < 0) {
            // 未超过限制，显示原始范围
            rangeComponent = Component.translatable("tooltip.distant_shock_barrier.spell_range")
                    .append(": ")
                    .append(Component.literal(String.format("%.1f", originalRadius))
                            .withStyle(ChatFormatting.YELLOW));
        } else {
            // 超过限制，显示原始范围 → 限制范围
            rangeComponent = Component.translatable("tooltip.distant_shock_barrier.spell_range")
                    .append(": ")
                    .append(Component.literal(String.format("%.1f", originalRadius))
                            .withStyle(ChatFormatting.YELLOW))
                    .append(Component.literal(" → ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(String.format("%.1f", cappedRadius))
                            .withStyle(ChatFormatting.GREEN));
        }
        
        // 计算显示位置
        int renderX = centerX + xOffset;
        int renderY = centerY + yOffset;
        
        // 渲染范围信息（居中）
        int rangeWidth = font.width(rangeComponent);
        guiGraphics.drawString(font, rangeComponent, 
                renderX - rangeWidth / 2, 
                renderY, 
                0xFFFFFF, true);
        
        // Bonus and damage lines appear only for a positive bonus; a ratio of 0 leaves just the
        // range line.
        if (damageBonus > 0) {
            // 渲染伤害加成（居中）
            MutableComponent bonusComponent = 
                    Component.translatable("tooltip.distant_shock_barrier.damage_bonus")
                            .append(": ")
                            .append(Component.literal(String.format("+%.0f%%", damageBonus * 100))
                                    .withStyle(ChatFormatting.RED));
            int bonusWidth = font.width(bonusComponent);
            guiGraphics.drawString(font, bonusComponent, 
                    renderX - bonusWidth / 2, 
                    renderY + lineHeight, 
                    0xFFFFFF, true);
            
            // 尝试获取并显示伤害值（居中）
            float originalDamage = getSpellDamage(spell, spellLevel, player);
            // The damage line is drawn only when a damage figure was parsed; boosted damage is
            // original × (1 + bonus), e.g. 10 × 1.25 = 12.5, placed two lines below the range.
            if (originalDamage > 0) {
                float boostedDamage = originalDamage * (1 + damageBonus);
                MutableComponent damageComponent = 
                        Component.translatable("tooltip.distant_shock_barrier.calculated_damage")
                                .append(Component.literal(String.format("%.1f", originalDamage))
                                        .withStyle(ChatFormatting.YELLOW))
                                .append(Component.literal(" → ").withStyle(ChatFormatting.GRAY))
                                .append(Component.literal(String.format("%.1f", boostedDamage))
                                        .withStyle(ChatFormatting.GREEN));
                int damageWidth = font.width(damageComponent);
                guiGraphics.drawString(font, damageComponent, 
                        renderX - damageWidth / 2, 
                        renderY + lineHeight * 2, 
                        0xFFFFFF, true);
            }
        }
    }
}
