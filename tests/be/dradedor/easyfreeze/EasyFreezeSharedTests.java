/*
 * Before each test, starts a fresh Server on the edition's build output, with the saved config
 * deleted and standard output sent to a buffer. run then types lines and returns all that players
 * and the console were sent. The tests check the written defaults, refusals for the console, wrong
 * argument counts and missing permissions, reloading an edited file, and the warnings when a
 * frozen player quits.
 */
package be.dradedor.easyfreeze;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * The tests that both editions share. Each edition's EasyFreezeTest extends this class, so they run
 * against that edition's own code, loaded in the stand-in server as the README's start does.
 */
abstract class EasyFreezeSharedTests {

    static final Path CONFIG = Path.of("plugins", "EasyFreeze", "config.yml");
    static final String PREFIX = "§b[EasyFreeze] §r";
    static final String USAGE = "[Mod] " + PREFIX + "§cUsage: /freeze <player|reload>\n";
    /** Sent by the server after the plug-in's message when its handler returns false. */
    static final String PLUGIN_YML_USAGE = "/freeze <player|reload>\n";
    static final String NOT_FOUND = "[Mod] " + PREFIX + "§cNobody is not online.\n";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Deleting the file lets onEnable write the defaults anew, so the edit made by the reload
        // test does not carry into the next test.
        Files.deleteIfExists(CONFIG);
        // The server, players and console all print through System.out, so this swap is what lets
        // run collect their text; stop puts the real stream back.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Server(new File("target/classes"));
        run("join Mod easyfreeze.freeze easyfreeze.reload", "join Bob");
    }

    @AfterEach
    void stop() {
        server.stop();
        System.setOut(console);
    }

    /**
     * Types the lines and gives what they printed.
     */
    String run(String... lines) {
        // Resetting first keeps the joins made in start, and any earlier call's output, out of the
        // result.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablingWritesEveryDefaultKey() throws Exception {
        Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        // Parsed YAML is compared, so only keys and values count, not their order or layout.
        assertEquals(defaults, new Yaml().load(Files.readString(CONFIG)));
    }

    @Test
    void consoleAndWrongArgumentCountsAreRefused() {
        assertEquals("[CONSOLE] " + PREFIX + "§cOnly a player can use this command.\n[CONSOLE] " + PLUGIN_YML_USAGE, run("/freeze"));
        // Neither line is followed by the plugin.yml usage, so for zero or two arguments the
        // handler sends its own usage and reports success.
        assertEquals(USAGE + USAGE, run("Mod /freeze", "Mod /freeze Bob Bob"));
    }

    @Test
    void reloadNeedsItsPermissionAndReadsTheEditedFile() throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("[EasyFreeze]", "[Edited]"));
        assertEquals("", run("Bob /freeze reload"));
        assertEquals("[Mod] §aEasyFreeze configuration reloaded.\n" + USAGE.replace("[EasyFreeze]", "[Edited]"),
                run("Mod /freeze reload", "Mod /freeze"));
    }

    @Test
    void freezeNeedsItsPermission() {
        // Mod then moves and a tick passes with nothing else printed, which shows Bob's refused
        // command did not freeze Mod.
        assertEquals("[Bob] " + PREFIX + "§cYou do not have permission to do that.\n[Bob] " + PLUGIN_YML_USAGE
                + "[Mod] stands at 1.0 1.0 1.0\n", run("Bob /freeze Mod", "Mod move 1 1 1", "tick"));
    }

    @Test
    void quittingWhileFrozenWarnsTheModeratorFiveTimes() {
        run("Mod /freeze Bob");
        assertEquals("[Mod] §cBob left the server while frozen!\n".repeat(5) + "[Bob] allow flight: false\n", run("Bob quit"));
    }
}
