// Plain stand-in for the spell mod's ClientMagicData: the local player's spell selection.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;

import net.minecraft.client.Minecraft;

public class ClientMagicData {
    public static SpellSelectionManager getSpellSelectionManager() {
        return new SpellSelectionManager(Minecraft.getInstance().player);
    }
}
