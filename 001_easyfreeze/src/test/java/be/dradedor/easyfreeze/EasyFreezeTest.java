/*
 * Runs the shared tests plus checks for this edition, where a frozen player can still move, but a
 * task puts each online frozen player back on the spot saved at freezing and repeats two chat
 * lines, and both freezing and release show a title.
 */
package be.dradedor.easyfreeze;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The shared tests, and those of this edition's saved spot, repeating task and titles.
 */
class EasyFreezeTest extends EasyFreezeSharedTests {

    private static final String CHAT = "[Bob] §c§lYOU ARE FROZEN\n[Bob] §7Do not log out: a moderator will talk to you.\n";
    private static final String RELEASED = "[Bob] title: §aReleased | subtitle: §7You can move again | stay: 100 ticks\n";

    @Test
    void freezeCommandHoldsThePlayerOnHisSpotUntilTypedAgain() {
        run("Bob move 1 2 3");
        assertEquals("[Bob] title: §cFrozen | subtitle: §7Do not log out | stay: 100 ticks\n", run("Mod /freeze Bob"));
        // The move is not blocked, so both spots print; the first tick then runs the task, which
        // puts Bob back at 1 2 3.
        assertEquals("[Bob] stands at 4.0 5.0 6.0\n[Bob] stands at 1.0 2.0 3.0\n" + CHAT, run("Bob move 4 5 6", "tick"));
        assertEquals(RELEASED, run("Mod /freeze Bob"));
        // tick 5 covers ticks 2 to 6, which includes the task's next run at tick 6, yet only the
        // move prints because Bob is released.
        assertEquals("[Bob] stands at 7.0 8.0 9.0\n", run("Bob move 7 8 9", "tick 5"));
        assertEquals(NOT_FOUND, run("Mod /freeze Nobody"));
    }

    @Test
    void everyFiveTicksOnlyOnlineFrozenPlayersArePutBack() {
        run("join Al", "Mod /freeze Bob", "Mod /freeze Al", "Al quit");
        String back = "[Bob] stands at 0.0 64.0 0.0\n" + CHAT;
        assertEquals(back, run("tick"));
        // Ticks 2 to 5 print nothing and tick 6 puts Bob back again, so the task runs every five
        // ticks; Al is frozen but has quit, so he is skipped.
        assertEquals("", run("tick 4"));
        assertEquals(back, run("tick"));
    }

    @Test
    void rejoiningKeepsTheFreeze() {
        run("Bob move 1 2 3", "Mod /freeze Bob", "Bob quit", "join Bob");
        assertEquals("[Bob] stands at 1.0 2.0 3.0\n" + CHAT, run("tick"));
        assertEquals(RELEASED, run("Mod /freeze Bob"));
    }
}
