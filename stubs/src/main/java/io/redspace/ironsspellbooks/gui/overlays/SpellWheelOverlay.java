// Plain stand-in for the spell mod's SpellWheelOverlay: whether the spell wheel is open and which slot it points at.
package io.redspace.ironsspellbooks.gui.overlays;

public class SpellWheelOverlay {
    public static final SpellWheelOverlay instance = new SpellWheelOverlay();

    public boolean active;
    private int wheelSelection = -1;

    public void open(int selection) {
        active = true;
        wheelSelection = selection;
    }

    public void close() {
        active = false;
        wheelSelection = -1;
    }
}
