// Plain stand-in for Minecraft's client: the one game instance with its user, player, font and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    private User user;

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setScreen(Screen screen) {
        if (screen != null) {
            screen.init(this, 427, 240);
        }
        this.screen = screen;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
