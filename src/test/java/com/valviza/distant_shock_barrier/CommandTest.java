/*
 * Checks the /dsb and /dsb_test commands through the host's dispatcher: who may run them, what
 * they print and what they change in the game. Lines passed to host.run go through the host's
 * permission-4 source, which collects output. Direct dispatcher.execute calls with a built source
 * test other players and permission levels; there a refusal surfaces as CommandSyntaxException,
 * while the full-inventory give returns 0.
 */
package com.valviza.distant_shock_barrier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.valviza.distant_shock_barrier.client.ConfigScreen;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class CommandTest extends GameTest {
    @Test
    void configOpensConfigScreenForThisPlayerOnly() {
        // A second player with permission 0 is refused and no screen opens; the guest takes the
        // host's inventory only so it can be constructed.
        ServerPlayer guest = new ServerPlayer(host.level, UUID.randomUUID(), host.serverPlayer.getInventory());
        assertThrows(CommandSyntaxException.class,
                () -> host.dispatcher.execute("dsb config", new CommandSourceStack(guest, 0, text -> { })));
        assertNull(Minecraft.getInstance().screen);
        assertEquals("Config screen opened", host.run("/dsb config"));
        assertInstanceOf(ConfigScreen.class, Minecraft.getInstance().screen);
        // Closes the screen, because Minecraft's screen outlives this test.
        host.run("esc");
    }

    @Test
    void reloadNeedsPermissionTwo() throws Exception {
        assertEquals("Config reloaded", host.run("/dsb reload"));
        assertTrue(log().contains("[DSB] 配置已重新加载"));
        // Permission 2 is enough, and success comes back as 1; permission 0 is refused.
        assertEquals(1, host.dispatcher.execute("dsb reload", new CommandSourceStack(host.serverPlayer, 2, text -> { })));
        assertThrows(CommandSyntaxException.class,
                () -> host.dispatcher.execute("dsb reload", new CommandSourceStack(host.serverPlayer, 0, text -> { })));
    }

    @Test
    void giveAddsScrollsAndRefusesUnknownSpells() {
        // Completion after "give " lists the spells offered by the argument's suggestion provider.
        assertEquals("irons_spellbooks:fireball\nirons_spellbooks:heal", host.run("tab /dsb_test give "));
        assertEquals("已给予 Fireball 等级 10 的卷轴", host.run("/dsb_test give irons_spellbooks:fireball 10"));
        host.run("/dsb_test give irons_spellbooks:heal 3");
        // The second give lands in slot 1, the first empty slot.
        SpellData second = ISpellContainer.get(host.serverPlayer.getInventory().get(1)).getSpellAtIndex(0);
        assertEquals("irons_spellbooks:heal", second.getSpell().getSpellResource().toString());
        assertEquals(3, second.getLevel());
        assertEquals("找不到法术: irons_spellbooks:nope", host.run("/dsb_test give irons_spellbooks:nope 1"));
        // Level 0 fails the integer argument's minimum of 1 before the command runs, so the
        // parser's message is printed.
        assertEquals("Integer must not be less than 1, found 0", host.run("/dsb_test give irons_spellbooks:heal 0"));
    }

    @Test
    void giveFailsWhenInventoryIsFull() throws Exception {
        // 36 gives fill every slot of the host's 36-slot inventory.
        for (int slot = 0; slot < 36; slot++) {
            host.run("/dsb_test give irons_spellbooks:heal 1");
        }
        assertEquals("背包已满，无法给予卷轴", host.run("/dsb_test give irons_spellbooks:heal 1"));
        // A full inventory gives the failure result 0 rather than an exception.
        assertEquals(0, host.dispatcher.execute("dsb_test give irons_spellbooks:heal 1", new CommandSourceStack(host.serverPlayer, 2, text -> { })));
    }

    @Test
    void castLaunchesCappedFireball() {
        // The host then makes the fireball hit its dummy: radius 100 is capped to 50 and the 25%
        // bonus turns 50 into 62.5.
        assertEquals("已施放 Fireball 等级 10\nExplosion radius: 50.0\nDamage dealt: 62.5",
                host.run("/dsb_test cast irons_spellbooks:fireball 10"));
    }
}
