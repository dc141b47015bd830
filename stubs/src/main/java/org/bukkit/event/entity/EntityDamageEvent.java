package org.bukkit.event.entity;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class EntityDamageEvent {
    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageCause {
        DROWNING, FALL, VOID, LAVA, FIRE, FIRE_TICK, ENTITY_EXPLOSION, BLOCK_EXPLOSION, MAGIC, SUFFOCATION, PROJECTILE,
        STARVATION, WITHER, ENTITY_ATTACK, LIGHTNING, CONTACT, POISON
    }
}
