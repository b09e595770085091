// Plain stand-in for Minecraft's ChatFormatting: the text colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    BLUE, GRAY, GREEN, RED, YELLOW
}
