package org.bukkit.event;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public interface Listener {
}
