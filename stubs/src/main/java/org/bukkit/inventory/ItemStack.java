package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
