/*
 * Drives the client side of the mod through the shared GameHost: tooltips of scroll stacks, the
 * figures drawn beside the spell wheel, and the config screen opened by /dsb config. Each check
 * gives scrolls with the test command, then reads back the printed tooltip text, drawn strings
 * with their screen positions, or the config file on disk. The game and its config persist across
 * all tests in the class, so values changed inside a test are reset in finally blocks. The save
 * test writes the config file, so the order annotation keeps it after the others.
 */
package com.valviza.distant_shock_barrier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest extends GameTest {
    @Test
    void tooltipShowsCapBonusAndDamageAfterSchool() {
        // The three scrolls fill slots 0, 1 and 2, because every test starts with an emptied
        // inventory.
        host.run("/dsb_test give irons_spellbooks:fireball 10");
        host.run("/dsb_test give irons_spellbooks:fireball 3");
        host.run("/dsb_test give irons_spellbooks:heal 3");
        // Level 10 fireball: radius 100 is capped to 50, the bonus (100 - 50) / 100 * 0.5 = 0.25
        // shows as +25%, and damage 50.0 becomes 62.5.
        assertEquals("""
                Scroll
                Level 10 Fireball
                School: Fire
                \s
                Spell Range: 100.0 → 50.0
                Damage Bonus: +25%
                Damage: 50.0 → 62.5
                Damage: 50.0
                Radius: 100.0""", host.run("hover 0"));
        // Level 3 fireball has radius 30, under the cap of 50, so range and damage show unchanged
        // and no bonus line appears.
        assertTrue(host.run("hover 1").contains("School: Fire\n \nSpell Range: 30.0\nDamage: 15.0"));
        // Heal gets no range line at all.
        assertFalse(host.run("hover 2").contains("Spell Range"));
        // With the limit off no range line is added; the finally restores it because later tests
        // share this config.
        Config.ENABLE_RANGE_LIMIT.set(false);
        try {
            assertFalse(host.run("hover 0").contains("Spell Range"));
        } finally {
            Config.ENABLE_RANGE_LIMIT.set(true);
        }
    }

    @Test
    void wheelDrawsFiguresCentredAtOffsets() {
        host.run("/dsb_test give irons_spellbooks:fireball 3");
        // the wheel uses the max level, 10
        assertEquals("(288, 120) Spell Range: 100.0 → 50.0\n(309, 131) Damage Bonus: +25%\n(306, 142) Damage: 50.0 → 62.5",
                host.run("wheel 0"));
        // Offsets shift every figure from the defaults 150 and 0: x 288 + (-100 - 150) = 38, y 120
        // + (30 - 0) = 150.
        Config.SPELL_WHEEL_OFFSET_X.set(-100);
        Config.SPELL_WHEEL_OFFSET_Y.set(30);
        try {
            assertTrue(host.run("wheel 0").startsWith("(38, 150) Spell Range"));
        } finally {
            // Back to 150 and 0, the values a fresh config file holds.
            Config.SPELL_WHEEL_OFFSET_X.set(150);
            Config.SPELL_WHEEL_OFFSET_Y.set(0);
        }
        assertEquals("", host.run("wheel 1"));
        // Opening at -1 right after opening at 0 draws the same figures as index 0.
        host.run("wheel 0");
        assertTrue(host.run("wheel -1").startsWith("(288, 120) Spell Range: 100.0 → 50.0"));
        // run closes the wheel after each render, so a bare render event now draws nothing.
        GuiGraphics closedWheel = new GuiGraphics(427, 240);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(closedWheel));
        assertTrue(closedWheel.getDrawn().isEmpty());
    }

    @Test
    void cancelAndEscapeLeaveConfigFile() throws Exception {
        // Read before the screen opens, so the file can be compared after both ways out.
        String file = Files.readString(configFile());
        host.run("/dsb config");
        // Toggles the Debug Mode box, drawn at (113, 140); the next click at (250, 195) hits
        // Cancel, drawn at (247, 196).
        host.run("click 120 145");
        host.run("click 250 195");
        assertNull(Minecraft.getInstance().screen);
        host.run("/dsb config");
        host.run("click 120 145");
        // Same toggle, then Escape instead of Cancel.
        host.run("esc");
        assertNull(Minecraft.getInstance().screen);
        // Neither way out writes the file or keeps the toggle, so Debug Mode is still false.
        assertEquals(file, Files.readString(configFile()));
        assertFalse(Config.DEBUG_MODE.get());
    }

    @Test
    @Order(Integer.MAX_VALUE) // saving writes the file, so this runs last
    void configScreenClicksAndSave() throws Exception {
        // The level 10 fireball lets the tooltip show the new cap once it is saved.
        host.run("/dsb_test give irons_spellbooks:fireball 10");
        host.run("/dsb config");
        String screen = host.run("screen");
        // Each label is checked with its drawn position; the assertion message names the one that
        // is missing.
        for (String drawn : new String[] {"(129, 20) Distant Shock Barrier Config", "(113, 50) [x] Enable Range Limit",
                "(168, 86) Max Spell Range", "(323, 85) 50.0", "(150, 116) Range to Damage Ratio", "(323, 115) 0.50",
                "(113, 140) [ ] Debug Mode", "(148, 196) Save", "(247, 196) Cancel"}) {
            assertTrue(screen.contains(drawn), drawn);
        }
        // Clicks on the range slider, the ratio slider and the Debug Mode box; the new values show
        // on screen before anything is saved.
        host.run("click 193 90");
        host.run("click 213 120");
        host.run("click 120 145");
        screen = host.run("screen");
        assertTrue(screen.contains("(323, 85) 80.6") && screen.contains("(323, 115) 1.00") && screen.contains("[x] Debug Mode"));
        // (150, 195) hits Save, drawn at (148, 196); saving closes the screen and writes all four
        // values.
        host.run("click 150 195");
        assertNull(Minecraft.getInstance().screen);
        String file = Files.readString(configFile());
        assertTrue(file.contains("maxSpellRange = 80.6") && file.contains("rangeToDamageRatio = 1.0")
                && file.contains("enableRangeLimit = true") && file.contains("debugMode = true"));
        // The saved 80.6 is used at once as the cap for radius 100.
        assertTrue(host.run("hover 0").contains("Spell Range: 100.0 → 80.6"));
    }
}
