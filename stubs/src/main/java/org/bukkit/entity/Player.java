package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class Player extends Entity {
    private final String name;
    private final PlayerInventory inventory;

    public Player(String name, Material inHand) {
        super(EntityType.PLAYER);
        this.name = name;
        inventory = new PlayerInventory(new ItemStack(inHand));
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
