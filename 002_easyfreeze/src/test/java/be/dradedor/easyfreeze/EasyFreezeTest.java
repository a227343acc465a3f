/*
 * Runs the shared tests plus checks for this edition, where freezing toggles flight and messages,
 * and a frozen player's moves, commands and ender-pearl teleports are stopped while command and
 * plugin teleports still go through.
 */
package be.dradedor.easyfreeze;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The shared tests, and those of this edition's cancelled moves, commands and teleports.
 */
class EasyFreezeTest extends EasyFreezeSharedTests {

    private static final String FROZEN = "§cBob, you are frozen. Do not log out.\n";

    @Test
    void freezeCommandTogglesMessagesAndFlight() {
        assertEquals("[Mod] " + PREFIX + "§aBob is now frozen.\n[Bob] " + PREFIX + FROZEN + "[Bob] allow flight: true\n",
                run("Mod /freeze Bob"));
        assertEquals("[Mod] " + PREFIX + "§aBob is no longer frozen.\n[Bob] " + PREFIX + "§aYou are no longer frozen.\n"
                + "[Bob] allow flight: false\n", run("Mod /freeze Bob"));
        assertEquals("[Bob] stands at 1.0 2.0 3.0\n", run("Bob move 1 2 3"));
        assertEquals(NOT_FOUND + "[Mod] " + PLUGIN_YML_USAGE, run("Mod /freeze Nobody"));
    }

    @Test
    void frozenPlayerKeepsStillButForCommandAndPluginTeleports() {
        run("join Al", "Mod /freeze Bob");
        // The move is cancelled, so Bob is set back on the spot he already stands on and is sent
        // the warning without the prefix.
        assertEquals("[Bob] " + FROZEN + "[Bob] stands at 0.0 64.0 0.0\n", run("Bob move 1 2 3"));
        // Bob lacks the freeze permission, so the empty output shows the command was stopped
        // before it ran, since otherwise the refusal would print.
        assertEquals("", run("Bob /freeze"));
        assertEquals("[Bob] stands at 0.0 64.0 0.0\n[Bob] stands at 1.0 1.0 1.0\n[Bob] stands at 2.0 2.0 2.0\n",
                run("Bob teleport ender_pearl 5 5 5", "Bob teleport command 1 1 1", "Bob teleport plugin 2 2 2"));
        assertEquals("[Al] stands at 1.0 2.0 3.0\n[Al] stands at 4.0 4.0 4.0\n", run("Al move 1 2 3", "Al teleport ender_pearl 4 4 4"));
    }

    @Test
    void rejoiningKeepsTheFreeze() {
        run("Mod /freeze Bob", "Bob quit", "join Bob");
        // The rejoined Player is a new object, yet the move is still cancelled, so the freeze
        // outlived the quit.
        assertEquals("[Bob] " + FROZEN + "[Bob] stands at 0.0 64.0 0.0\n", run("Bob move 1 2 3"));
    }
}
