/*
 * Unlike Bukkit, where Server is an interface the server software implements, this stub is a
 * runnable class. It loads plug-ins through their plugin.yml and turns console lines into
 * PlayerDeathEvents, printing each final death message.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server API and a Minecraft server: it loads the plug-ins in plugins/ and fires the
 * deaths typed at its console. No world, players or network.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(jar, folder);
        }
        server.console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads a plug-in jar or classes folder by its plugin.yml and enables it with the data folder folder/name. */
    public void loadPlugin(File file, File folder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, (String) description.get("name")));
        plugin.onEnable();
        plugins.add(plugin);
    }

    /** Reads death lines until stop or the end of input, then disables the plug-ins. */
    public void console(BufferedReader in, PrintStream out) throws IOException {
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("death") && words.length > 2) {
                try {
                    out.println(death(words));
                } catch (RuntimeException e) {
                    out.println(e);
                }
            } else if (!line.isBlank()) {
                out.println("Unknown command: " + words[0]);
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /**
     * Word order: death, victim, DamageCause, then optionally an EntityType damager, followed by a
     * player's name and held Material or by a SkeletonType. An unknown name throws, and console
     * prints the exception.
     */
    private String death(String[] words) {
        Player victim = new Player(words[1], Material.AIR);
        DamageCause cause = DamageCause.valueOf(words[2]);
        if (words.length > 3) {
            EntityType type = EntityType.valueOf(words[3]);
            Entity damager = type == EntityType.PLAYER ? new Player(words[4], Material.valueOf(words.length > 5 ? words[5] : "AIR"))
                    : type == EntityType.SKELETON ? new Skeleton(Skeleton.SkeletonType.valueOf(words.length > 4 ? words[4] : "NORMAL"))
                    : new Entity(type);
            victim.setLastDamageCause(new EntityDamageByEntityEvent(damager, cause));
        } else {
            victim.setLastDamageCause(new EntityDamageEvent(cause));
        }
        PlayerDeathEvent event = new PlayerDeathEvent(victim, words[1] + " died");
        pluginManager.callEvent(event);
        return event.getDeathMessage();
    }
}
