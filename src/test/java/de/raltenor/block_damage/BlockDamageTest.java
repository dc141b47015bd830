/*
 * Runs the built plug-in from target/classes inside the stub Server and types death lines at its
 * console. It checks the printed messages, one output line per input line, against the expected
 * coloured text. Config tests compare the config.yml the plug-in writes under
 * folder/plugins/Block-Damage, parsed as a YAML map, with the bundled src/main/resources defaults.
 */
package de.raltenor.block_damage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in in the stand-in server and fires deaths through its console. */
class BlockDamageTest {
    @TempDir
    File folder;

    /**
     * Each call builds a new Server and loads the plug-in afresh, so config.yml is read from disk
     * again; within one test every call shares the same temporary folder. With no lines the output
     * is empty, and split gives one empty string.
     */
    private String[] run(String... lines) throws Exception {
        Server server = new Server();
        server.loadPlugin(new File("target/classes"), new File(folder, "plugins"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        server.console(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8).split("\n");
    }

    private Map<String, Object> yaml(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return new Yaml().load(in);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void startWritesEveryDefaultAndKeepsTheOwnersChanges() throws Exception {
        // The start-up message goes to System.out, not to the console stream, so it is captured
        // here; finally restores System.out even if run throws.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            run();
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("[Block-Damage] geladen."));
        File config = new File(folder, "plugins/Block-Damage/config.yml");
        Map<String, Object> defaults = yaml(new File("src/main/resources/config.yml"));
        // After the first start, the saved file holds exactly the bundled defaults.
        assertEquals(defaults, yaml(config));

        // Replaces the whole file with one changed template. The next start must use it, with &e
        // turned into the section sign code.
        Files.writeString(config.toPath(), "DeathMessages:\n  Messages:\n    Player: '&e%Killed% lost to %Killer%'\n");
        assertArrayEquals(new String[] {"\u00a7eSteve lost to Alex"}, run("death Steve ENTITY_ATTACK PLAYER Alex"));
        ((Map<String, Object>) ((Map<String, Object>) defaults.get("DeathMessages")).get("Messages")).put("Player", "&e%Killed% lost to %Killer%");
        // The saved file then equals the defaults with that one template changed: missing keys are
        // filled back in and the owner's value is kept.
        assertEquals(defaults, yaml(config));
    }

    @Test
    void eachCauseGetsItsTemplate() throws Exception {
        // Thirteen causes give thirteen lines in order. FIRE and FIRE_TICK share one template, as
        // do the two explosion causes.
        assertArrayEquals(new String[] {"\u00a79Steve drowned", "\u00a77Steve fell from a high place", "\u00a78Steve fell out of the world",
                "\u00a76Steve tried to swim in lava", "\u00a7cSteve burned to death", "\u00a7cSteve burned to death", "\u00a74Steve blew up",
                "\u00a74Steve blew up", "\u00a75Steve was killed by magic", "\u00a77Steve suffocated in a wall", "\u00a7eSteve was shot",
                "\u00a76Steve starved to death", "\u00a78Steve withered away"},
                run("death Steve DROWNING", "death Steve FALL", "death Steve VOID", "death Steve LAVA", "death Steve FIRE",
                        "death Steve FIRE_TICK", "death Steve ENTITY_EXPLOSION", "death Steve BLOCK_EXPLOSION", "death Steve MAGIC",
                        "death Steve SUFFOCATION", "death Steve PROJECTILE", "death Steve STARVATION", "death Steve WITHER"));
    }

    @Test
    void playerKillNamesTheKillerAndTheItemInHand() throws Exception {
        // The Material name is printed with underscores as spaces. Without a sixth word, the stub
        // Server gives the killer AIR in hand.
        assertArrayEquals(new String[] {"\u00a7cSteve was slain by Alex using DIAMOND SWORD", "\u00a7cSteve was slain by Alex using AIR"},
                run("death Steve ENTITY_ATTACK PLAYER Alex DIAMOND_SWORD", "death Steve ENTITY_ATTACK PLAYER Alex"));
    }

    @Test
    void eachMobGetsItsTemplate() throws Exception {
        // SKELETON entries carry the skeleton type as an extra word, so normal and wither
        // skeletons get different messages, both apart from the WITHER mob.
        String[] mobs = {"PIG_ZOMBIE", "ZOMBIE", "SPIDER", "SILVERFISH", "SLIME", "CREEPER", "MAGMA_CUBE", "ENDERMAN", "ENDER_DRAGON",
            "CAVE_SPIDER", "IRON_GOLEM", "WOLF", "GIANT", "WITHER", "SKELETON NORMAL", "BLAZE", "GHAST", "WITCH", "SKELETON WITHER"};
        String[] lines = new String[mobs.length];
        for (int i = 0; i < mobs.length; i++) {
            lines[i] = "death Steve ENTITY_ATTACK " + mobs[i];
        }
        assertArrayEquals(new String[] {"\u00a7dSteve was slain by a Zombie Pigman", "\u00a72Steve was slain by a Zombie",
                "\u00a78Steve was slain by a Spider", "\u00a77Steve was slain by a Silverfish", "\u00a7aSteve was slain by a Slime",
                "\u00a7aSteve was blown up by a Creeper", "\u00a76Steve was slain by a Magma Cube", "\u00a75Steve was slain by an Enderman",
                "\u00a75Steve was slain by the Ender Dragon", "\u00a73Steve was slain by a Cave Spider", "\u00a7fSteve was slain by an Iron Golem",
                "\u00a7fSteve was slain by a Wolf", "\u00a72Steve was slain by a Giant", "\u00a78Steve was slain by the Wither",
                "\u00a7fSteve was shot by a Skeleton", "\u00a76Steve was slain by a Blaze", "\u00a7cSteve was slain by a Ghast",
                "\u00a75Steve was slain by a Witch", "\u00a78Steve was slain by a Wither Skeleton"}, run(lines));
    }

    @Test
    void whatTheListenerDoesNotNameKeepsTheServersMessage() throws Exception {
        // A cause with no template, a mob with no template and an attack with no damager all leave
        // the Server's default text.
        assertArrayEquals(new String[] {"Steve died", "Steve died", "Steve died"},
                run("death Steve LIGHTNING", "death Steve ENTITY_ATTACK COW", "death Steve ENTITY_ATTACK"));
    }

    @Test
    void disabledKeepsTheServersMessage() throws Exception {
        File config = new File(folder, "plugins/Block-Damage/config.yml");
        // The data folder does not exist before the plug-in loads, so it is created here so the
        // file can be written first.
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "DeathMessages:\n  Enable: false\n");
        assertArrayEquals(new String[] {"Steve died"}, run("death Steve FALL"));
    }

    @Test
    void chatColorsTurnsCodesAndLineBreaks() {
        // A real newline stays. A backslash-n, and a doubled backslash before n, each become one
        // line break, and &nl becomes a line break rather than &n turning into a format code.
        assertEquals("\u00a7aHi\na\nb\nc\nd", Main.chatColors("&aHi\na\\nb\\\\nc&nld"));
    }
}
