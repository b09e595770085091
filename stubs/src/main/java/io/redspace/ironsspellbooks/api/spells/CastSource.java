// Plain stand-in for the spell mod's CastSource: what a spell was cast from.
package io.redspace.ironsspellbooks.api.spells;

public enum CastSource {
    SCROLL, COMMAND
}
