/*
 * Starts its game from a config file with an out-of-range cap of 0 and a ratio of 0.8. The tests
 * check what setup made of that file, what client setup logged and opened, and that stopping the
 * server clears stored bonuses.
 */
package com.valviza.distant_shock_barrier;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    @BeforeAll
    static void startGame() throws Exception {
        // Hides GameTest's startGame, so this start replaces the default one.
        start("maxSpellRange = 0\nrangeToDamageRatio = 0.8\n");
    }

    @Test
    void configIsCorrectedCompletedAndReadAtSetup() throws Exception {
        String file = Files.readString(configFile());
        // 0 becomes 50.0, 0.8 is kept, and the missing keys and comments are written out.
        for (String entry : new String[] {"maxSpellRange = 50.0", "rangeToDamageRatio = 0.8", "enableRangeLimit = true",
                "debugMode = false", "spellWheelOffsetX = 150", "spellWheelOffsetY = 0", "#法术范围上限"}) {
            assertTrue(file.contains(entry), entry);
        }
        assertTrue(log().contains("[DSB] 范围上限: 50.0"));
        assertTrue(log().contains("[DSB] 转化比例: 0.8"));
    }

    @Test
    void clientSetupLogsUserAndModListOpensConfigurationScreen() {
        assertTrue(log().contains("MINECRAFT NAME >> Tester"));
        host.run("mods");
        String screen = host.run("screen");
        assertTrue(screen.contains("(20, 40) maxSpellRange: 50.0"));
        assertTrue(screen.contains("(20, 100) spellWheelOffsetY: 0"));
        host.run("esc");
    }

    @Test
    void serverStopClearsStoredBonuses() {
        host.run("/dsb_test give irons_spellbooks:heal 10");
        host.run("cast 0");
        assertTrue(DamageBonusHandler.hasDamageBonus(host.serverPlayer.getUUID()));
        // Posts ServerStoppedEvent, which empties the stored bonuses.
        host.run("quit");
        assertFalse(DamageBonusHandler.hasDamageBonus(host.serverPlayer.getUUID()));
        assertTrue(log().contains("[DSB] 数据已清理"));
    }
}
