package org.bukkit.inventory;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class PlayerInventory {
    private final ItemStack itemInHand;

    public PlayerInventory(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
