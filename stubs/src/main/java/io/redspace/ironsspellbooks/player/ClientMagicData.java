// Plain stand-in for the spell mod's ClientMagicData: the local player's spell selection.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;

import net.minecraft.client.Minecraft;

public class ClientMagicData {
    private static int selectionIndex;

    public static SpellSelectionManager getSpellSelectionManager() {
        return new SpellSelectionManager(Minecraft.getInstance().player, selectionIndex);
    }

    public static void setSelectionIndex(int index) {
        selectionIndex = index;
    }
}
