/*
 * Base for the game tests: one GameHost per class, started on a temporary game directory, with
 * System.err captured into a buffer that tests search for log lines. Before each test the shared
 * player's inventory is emptied and stored damage bonuses are cleared. Config values are not reset
 * here, so each test restores what it changes.
 */
package com.valviza.distant_shock_barrier;

import host.GameHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts one game per test class (Surefire gives each class its own JVM) on a temporary game dir,
 * with the log captured.
 */
abstract class GameTest {
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    static Path gameDir;
    static GameHost host;

    /**
     * Writes the given config before the host starts, so the mod loads it at setup; a subclass
     * hides startGame to pass its own text.
     */
    static void start(String configText) throws Exception {
        gameDir = Files.createTempDirectory("dsb");
        if (configText != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), configText);
        }
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        host = new GameHost(gameDir, "Tester");
    }

    @BeforeAll
    static void startGame() throws Exception {
        start(null);
    }

    @BeforeEach
    void emptyInventoryAndBonuses() {
        Collections.fill(host.serverPlayer.getInventory(), ItemStack.EMPTY);
        DamageBonusHandler.clearAll();
    }

    static Path configFile() {
        return gameDir.resolve("config/distant_shock_barrier-common.toml");
    }

    static String log() {
        return log.toString(StandardCharsets.UTF_8);
    }
}
