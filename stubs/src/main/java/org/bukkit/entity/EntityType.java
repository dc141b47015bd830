package org.bukkit.entity;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public enum EntityType {
    PLAYER, PIG_ZOMBIE, ZOMBIE, SPIDER, SILVERFISH, SLIME, CREEPER, MAGMA_CUBE, ENDERMAN, ENDER_DRAGON, CAVE_SPIDER,
    IRON_GOLEM, WOLF, GIANT, WITHER, SKELETON, BLAZE, GHAST, WITCH, COW
}
