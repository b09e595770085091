// Plain stand-in for Minecraft's GuiGraphics: records each text drawn and its position instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x, y, color, true);
    }

    /**
     * Only records position and text, ignoring colour and shadow; Minecraft's version renders it
     * and returns an int.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add("(" + x + ", " + y + ") " + text.getString());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public List<String> getDrawn() {
        return drawn;
    }
}
