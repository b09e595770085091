// Plain stand-in for the spell mod's SpellWheelOverlay: whether the spell wheel is open and which slot it points at; closing it on a slot selects that spell.
package io.redspace.ironsspellbooks.gui.overlays;

import io.redspace.ironsspellbooks.player.ClientMagicData;

public class SpellWheelOverlay {
    public static final SpellWheelOverlay instance = new SpellWheelOverlay();

    public boolean active;
    private int wheelSelection = -1;

    public void open(int selection) {
        active = true;
        wheelSelection = selection;
    }

    public void close() {
        if (wheelSelection >= 0) {
            ClientMagicData.setSelectionIndex(wheelSelection);
        }
        active = false;
        wheelSelection = -1;
    }
}
