// Plain stand-in for Minecraft's AbstractWidget: a clickable box with a message and a tooltip shown on hover.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getY() {
        return y;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void render(GuiGraphics guiGraphics, Font font, int mouseX, int mouseY) {
        guiGraphics.drawCenteredString(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
        if (tooltip != null && isMouseOver(mouseX, mouseY)) {
            guiGraphics.drawString(font, tooltip.getMessage(), mouseX, mouseY + 12, 0xFFFFFF);
        }
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Ignores the active and visible flags, which Minecraft's widget also requires before it
        // counts as hovered.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void onClick(double mouseX, double mouseY);
}
