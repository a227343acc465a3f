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
 * Loads this edition in the stand-in server, as the README's start does, and types lines to it.
 */
class EasyFreezeTest {

    private static final Path CONFIG = Path.of("plugins", "EasyFreeze", "config.yml");
    private static final String PREFIX = "§b[EasyFreeze] §r";
    private static final String USAGE = "[Mod] " + PREFIX + "§cUsage: /freeze <player|reload>\n";
    private static final String CHAT = "[Bob] §c§lYOU ARE FROZEN\n[Bob] §7Do not log out: a moderator will talk to you.\n";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Server(new File("target/classes"));
        run("join Mod easyfreeze.freeze easyfreeze.reload", "join Bob");
    }

    @AfterEach
    void stop() {
        server.stop();
        System.setOut(console);
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablingWritesEveryDefaultKey() throws Exception {
        Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        assertEquals(defaults, new Yaml().load(Files.readString(CONFIG)));
    }

    @Test
    void consoleAndWrongArgumentCountsAreRefused() {
        assertEquals("[CONSOLE] " + PREFIX + "§cOnly a player can use this command.\n", run("/freeze"));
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
    void freezeNeedsItsPermissionAndAnOnlinePlayer() {
        assertEquals("[Bob] " + PREFIX + "§cYou do not have permission to do that.\n", run("Bob /freeze Mod", "tick"));
        assertEquals("[Mod] " + PREFIX + "§cNobody is not online.\n", run("Mod /freeze Nobody"));
    }

    @Test
    void quittingWhileFrozenWarnsTheModeratorFiveTimes() {
        run("Mod /freeze Bob");
        assertEquals("[Mod] §cBob left the server while frozen!\n".repeat(5) + "[Bob] allow flight: false\n", run("Bob quit"));
    }

    @Test
    void freezeCommandHoldsThePlayerOnHisSpotUntilTypedAgain() {
        run("Bob move 1 2 3");
        assertEquals("[Bob] title: §cFrozen | subtitle: §7Do not log out | stay: 100 ticks\n", run("Mod /freeze Bob"));
        assertEquals("[Bob] stands at 4.0 5.0 6.0\n[Bob] stands at 1.0 2.0 3.0\n" + CHAT, run("Bob move 4 5 6", "tick"));
        assertEquals("[Bob] title: §aReleased | subtitle: §7You can move again | stay: 100 ticks\n", run("Mod /freeze Bob"));
        assertEquals("[Bob] stands at 7.0 8.0 9.0\n", run("Bob move 7 8 9", "tick 5"));
    }

    @Test
    void everyFiveTicksOnlyOnlineFrozenPlayersArePutBack() {
        run("join Al", "Mod /freeze Bob", "Mod /freeze Al", "Al quit");
        String back = "[Bob] stands at 0.0 64.0 0.0\n" + CHAT;
        assertEquals(back, run("tick"));
        assertEquals("", run("tick 4"));
        assertEquals(back, run("tick"));
    }
}
