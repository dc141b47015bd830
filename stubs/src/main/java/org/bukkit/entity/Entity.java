package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class Entity {
    private final EntityType type;
    private EntityDamageEvent lastDamageCause;

    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        lastDamageCause = event;
    }
}
