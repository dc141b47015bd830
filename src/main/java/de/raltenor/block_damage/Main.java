/*
 * Plugin entry point that loads and saves the configuration, builds the death-message listener,
 * and provides the shared colour-code helper.
 */
package de.raltenor.block_damage;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    Plugin plugin;

    public Main() {
        plugin = this;
    }

    public void onEnable() {
        loadCfg();
        // Must follow loadCfg, because the listener's constructor reads the enable flag.
        loadListeners();
        System.out.println("[Block-Damage] geladen.");
    }

    public void onDisable() {

    }

    public void loadCfg() {
        reloadConfig();
        getConfig().options().copyDefaults(true);

        saveConfig();
    }

    public void loadListeners() {
        new BlockListener(plugin);
    }

    public static String chatColors(String msg){
        // Both backslash-n forms and &nl become line breaks before colour translation, so &nl is
        // never read as the &n underline code.
        return ChatColor.translateAlternateColorCodes('&', msg.replace("\\\\n", "\n").replace("\\n", "\n").replace("&nl", "\n"));
    }
}
