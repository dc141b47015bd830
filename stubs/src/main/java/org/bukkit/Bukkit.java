package org.bukkit;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }
}
