/*
 * A settings screen with two checkboxes and two sliders, each filled from the current Config
 * values when the screen is built. The slider numbers are drawn as separate text next to the
 * widgets on every frame. Save writes all four controls back to Config, persists the spec and
 * returns to the parent screen. Cancel and closing return without writing anything, so edits made
 * on the screen are discarded. Each slider keeps a 0..1 position and maps it onto its own min..max
 * range only when read.
 */
package com.valviza.distant_shock_barrier.client;

import com.valviza.distant_shock_barrier.Config;
import com.valviza.distant_shock_barrier.DistantShockBarrier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * 配置界面
 * 提供可视化的配置修改功能
 */
public class ConfigScreen extends Screen {
    /**
     * Screen shown again after save, cancel or close.
     */
    private final Screen parentScreen;
    
    // 配置控件
    private RangeSliderButton maxRangeSlider;
    private RangeSliderButton ratioSlider;
    private Checkbox enableRangeCheckbox;
    private Checkbox debugModeCheckbox;
    
    public ConfigScreen(Screen parentScreen) {
        super(Component.translatable("config.distant_shock_barrier.title"));
        this.parentScreen = parentScreen;
    }
    
    @Override
    protected void init() {
        // Rows share one left edge at centerX-100 and are 30 px apart starting at y=50, so rows
        // sit at 50, 80, 110 and 140, and the buttons at 190.
        int centerX = this.width / 2;
        int startY = 50;
        int spacing = 30;
        
        // 是否启用范围限制复选框
        this.enableRangeCheckbox = Checkbox.builder(
                Component.translatable("config.distant_shock_barrier.enableRangeLimit"),
                this.font)
                .pos(centerX - 100, startY)
                .selected(Config.ENABLE_RANGE_LIMIT.get())
                .tooltip(Tooltip.create(Component.translatable("config.distant_shock_barrier.enableRangeLimit.tooltip")))
                .build();
        // Adding it as a renderable widget makes the screen both draw it and route clicks to it;
        // the field reference is kept so saveConfig can read its state.
        this.addRenderableWidget(this.enableRangeCheckbox);
        startY += spacing;
        
        // 最大法术范围滑块
        this.maxRangeSlider = new RangeSliderButton(
                centerX - 100, startY, 200, 20,
                Component.translatable("config.distant_shock_barrier.maxSpellRange"),
                Config.MAX_SPELL_RANGE.get(),
                1.0, 200.0,
                Tooltip.create(Component.translatable("config.distant_shock_barrier.maxSpellRange.tooltip"))
        );
        // The range slider spans 1..200, so a saved range can never be below 1 from this screen.
        this.addRenderableWidget(this.maxRangeSlider);
        startY += spacing;
        
        // 范围转伤害比例滑块
        this.ratioSlider = new RangeSliderButton(
                centerX - 100, startY, 200, 20,
                Component.translatable("config.distant_shock_barrier.rangeToDamageRatio"),
                Config.RANGE_TO_DAMAGE_RATIO.get(),
                0.0, 2.0,
                Tooltip.create(Component.translatable("config.distant_shock_barrier.rangeToDamageRatio.tooltip"))
        );
        // The ratio slider spans 0..2; a ratio of 0 yields no damage bonus in the renderers.
        this.addRenderableWidget(this.ratioSlider);
        startY += spacing;
        
        // 调试模式复选框
        this.debugModeCheckbox = Checkbox.builder(
                Component.translatable("config.distant_shock_barrier.debugMode"),
                this.font)
                .pos(centerX - 100, startY)
                .selected(Config.DEBUG_MODE.get())
                .tooltip(Tooltip.create(Component.translatable("config.distant_shock_barrier.debugMode.tooltip")))
                .build();
        this.addRenderableWidget(this.debugModeCheckbox);
        // An extra 20 px separates the buttons from the last option row.
        startY += spacing + 20;
        
        // 保存按钮
        this.addRenderableWidget(Button.builder(
                Component.translatable("config.distant_shock_barrier.save"),
                button -> this.saveConfig())
                .pos(centerX - 100, startY)
                .size(95, 20)
                .build());
        
        // 取消按钮
        this.addRenderableWidget(Button.builder(
                Component.translatable("config.distant_shock_barrier.cancel"),
                button -> this.returnToParent())
                .pos(centerX + 5, startY)
                .size(95, 20)
                .build());
    }
    
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background first; a second blur in one frame would throw.
        // Slider messages are left blank, so the values are drawn after the widgets. They sit 10
        // px right of the slider's right edge (centerX-100+200, plus 10), with one decimal for
        // range and two for ratio.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        
        // 渲染标题
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        
        // 渲染滑块的当前值
        int centerX = this.width / 2;
        
        // 最大范围值显示
        guiGraphics.drawString(this.font, 
                Component.literal(String.format("%.1f", this.maxRangeSlider.getValue())),
                centerX + 110, this.maxRangeSlider.getY() + 5, 0xAAAAAA);
        
        // 比例值显示
        guiGraphics.drawString(this.font, 
                Component.literal(String.format("%.2f", this.ratioSlider.getValue())),
                centerX + 110, this.ratioSlider.getY() + 5, 0xAAAAAA);
    }
    
    /**
     * Both sliders and both checkboxes are written before SPEC.save, so the saved file holds all
     * four new values together.
     */
    private void saveConfig() {
        // 保存配置
        Config.MAX_SPELL_RANGE.set(this.maxRangeSlider.getValue());
        // getValue converts the slider position at this moment; no intermediate value was stored
        // while dragging.
        Config.RANGE_TO_DAMAGE_RATIO.set(this.ratioSlider.getValue());
        Config.ENABLE_RANGE_LIMIT.set(this.enableRangeCheckbox.selected());
        Config.DEBUG_MODE.set(this.debugModeCheckbox.selected());
        
        // 保存到文件
        Config.SPEC.save();
        
        DistantShockBarrier.LOGGER.info("[DSB] 配置已保存");
        
        // 返回父界面
        this.returnToParent();
    }
    
    /**
     * Both save and cancel end here; a null parent leaves the GUI entirely.
     */
    private void returnToParent() {
        Minecraft.getInstance().setScreen(this.parentScreen);
    }
    
    @Override
    public void onClose() {
        // Escape and other close requests act like Cancel, so unsaved slider or checkbox changes
        // are dropped.
        this.returnToParent();
    }
    
    /**
     * 自定义滑块按钮
     */
    private static class RangeSliderButton extends AbstractSliderButton {
        /**
         * Bounds used both to normalize the starting value and to map the slider position back in
         * getValue.
         */
        private final double minValue;
        private final double maxValue;
        
        public RangeSliderButton(int x, int y, int width, int height, 
                                Component label, double currentValue, 
                                double minValue, double maxValue, 
                                Tooltip tooltip) {
            // The config value is normalized into the slider's 0..1 position, e.g. a range of 64
            // on 1..200 starts at (64-1)/199 ≈ 0.317.
            super(x, y, width, height, label, 
                  (currentValue - minValue) / (maxValue - minValue));
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.setTooltip(tooltip);
        }
        
        /**
         * Leaving this empty means the button keeps the label it was built with; the number beside
         * it comes from ConfigScreen.render.
         */
        @Override
        protected void updateMessage() {
            // 不显示文本，因为我们在外部渲染数值
        }
        
        /**
         * Nothing is pushed to Config while dragging; the position is only converted when getValue
         * is called.
         */
        @Override
        protected void applyValue() {
            // 值更新逻辑在getValue()中处理
        }
        
        public double getValue() {
            // Linear mapping back to the real range, e.g. position 0.5 gives 1.0 on 0..2 and 100.5
            // on 1..200.
            return this.minValue + (this.maxValue - this.minValue) * this.value;
        }
    }
}
