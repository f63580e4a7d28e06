// Stand-in for the Bukkit API: the attributes the plug-in reads, under their older and newer names.
package org.bukkit.attribute;

public enum Attribute {
    MOVEMENT_SPEED(null), JUMP_STRENGTH(null), MAX_HEALTH(null),
    GENERIC_MOVEMENT_SPEED(MOVEMENT_SPEED), HORSE_JUMP_STRENGTH(JUMP_STRENGTH), GENERIC_MAX_HEALTH(MAX_HEALTH);

    /** The newer name: an older name and its newer one reach the same value on an entity. */
    public final Attribute newer;

    Attribute(Attribute newer) {
        this.newer = newer == null ? this : newer;
    }
}
