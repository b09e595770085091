/*
 * Defines the mod's common config as one spec built from a shared builder. Each static field adds
 * a key with its default and allowed range, and SPEC is then built from every key defined above
 * it. The handlers read the switch, the range cap and the conversion ratio through get(). The two
 * integer offsets place the spell wheel hint relative to the screen centre.
 */
package com.valviza.distant_shock_barrier;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 模组配置文件
 */
public class Config {
    /**
     * Every definition below is added to this one builder, so the order of the fields is the order
     * of the keys in the file.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * 法术范围上限值
     * 超过此值的范围将被限制，并转化为额外伤害
     * 默认值：50.0
     */
    public static final ModConfigSpec.DoubleValue MAX_SPELL_RANGE = BUILDER
            .comment("法术范围上限",
                    "超过此值的范围将被限制，并转化为额外伤害")
            .defineInRange("maxSpellRange", 50.0, 1.0, 1000.0);

    /**
     * 范围转化伤害比例
     * 每1点超出的范围转化为多少伤害
     * 默认值：0.5
     */
    public static final ModConfigSpec.DoubleValue RANGE_TO_DAMAGE_RATIO = BUILDER
            .comment("范围转化伤害比例",
                    "每1点超出的范围转化为多少伤害")
            .defineInRange("rangeToDamageRatio", 0.5, 0.0, 10.0);

    /**
     * 是否启用范围限制功能
     * 默认值：true
     */
    public static final ModConfigSpec.BooleanValue ENABLE_RANGE_LIMIT = BUILDER
            .comment("是否启用范围限制功能")
            .define("enableRangeLimit", true);

    /**
     * 是否启用调试模式（输出更多日志）
     * 默认值：false
     */
    public static final ModConfigSpec.BooleanValue DEBUG_MODE = BUILDER
            .comment("是否启用调试模式（输出范围限制和伤害转化信息）")
            .define("debugMode", false);

    /**
     * 法术轮盘提示 X 坐标偏移
     * 相对于屏幕中心的水平偏移量（正数向右，负数向左）
     * 默认值：150
     */
    public static final ModConfigSpec.IntValue SPELL_WHEEL_OFFSET_X = BUILDER
            .comment("法术轮盘提示 X 坐标偏移",
                    "相对于屏幕中心的水平偏移量（正数向右，负数向左）")
            .defineInRange("spellWheelOffsetX", 150, -500, 500);

    /**
     * 法术轮盘提示 Y 坐标偏移
     * 相对于屏幕中心的垂直偏移量（正数向下，负数向上）
     * 默认值：0
     */
    public static final ModConfigSpec.IntValue SPELL_WHEEL_OFFSET_Y = BUILDER
            .comment("法术轮盘提示 Y 坐标偏移",
                    "相对于屏幕中心的垂直偏移量（正数向下，负数向上）")
            .defineInRange("spellWheelOffsetY", 0, -300, 300);

    /**
     * This must stay the last field: static fields initialise top to bottom, so a key defined
     * after build() would not be in SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
