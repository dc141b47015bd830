package org.bukkit;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public enum Material {
    AIR, DIAMOND_SWORD, IRON_SWORD, BOW
}
