package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public interface Plugin {
    Server getServer();

    FileConfiguration getConfig();
}
