/*
 * Checks the dummy's swings at the player from the Defence tab of the breakdown screen. Each test
 * builds a game with a dummy from its config lines, opens that tab, and then swings, either by
 * pressing Attack me or by turning on auto attack. It then reads the screen or chat text. The
 * cases cover a lethal swing the player survives, attack_can_kill, the auto-attack interval and
 * its range cut-off, and dodging.
 */
package com.quabelix.jobs;

import static com.quabelix.jobs.Games.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The dummy hits back. */
class ReturnHitTest {

    /**
     * Clicking at 1.2 opens the breakdown screen, which starts on Overview, so Defence must be
     * pressed before any return-hit text is on screen.
     */
    private static Game onDefenceTab(Path dir, String... config) {
        Game game = Games.withDummy(dir, config);
        game.run("click 1.2");
        game.run("press Defence");
        return game;
    }

    @Test
    void aLethalSwingLeavesThePlayerOnOneHealth(@TempDir Path dir) {
        // At level 50 the swing is 32, more than the player's 20 EHP, so it counts as lethal even
        // though the player lives.
        Game game = onDefenceTab(dir, "default_level 50");
        assertFalse(game.run("press Attack me").contains("died"));
        assertInOrder(game.run("screen"), "Taken", "32", "Lethal hits", "1", "Physical 100.0%",
                "Last hit: Basic attack for 32", "Would have killed you (20 EHP)");
        // The first swing left the player on 1, so this one is judged against 1 EHP and is still
        // counted lethal.
        game.run("press Attack me");
        assertInOrder(game.run("screen"), "Lethal hits", "2", "Would have killed you (1 EHP)");
    }

    @Test
    void withAttackCanKillTheSwingKillsAndALowLevelOneIsSurvived(@TempDir Path dir) {
        Game game = onDefenceTab(dir, "attack_can_kill true");
        game.run("press Attack me");
        // At the player's own level the swing takes 15.0% of 20 EHP, which is 3, and the player
        // survives.
        assertInOrder(game.run("screen"), "Survived: 20 EHP, 15.0% used");
        game.run("press Edit stats");
        game.run("type Level 50");
        // Coming back from the config screen reopens the breakdown on Overview, so Defence is
        // pressed again.
        game.run("press Breakdown");
        game.run("press Defence");
        assertInOrder(game.run("press Attack me"), "[chat] Dev died to Training Dummy");
    }

    @Test
    void autoAttackSwingsOnItsIntervalInTheChosenElementAndStopsOutOfRange(@TempDir Path dir) {
        Game game = onDefenceTab(dir, "auto_attack_interval_ticks 10");
        // After these two presses the chosen element is Fire, as the [Fire] button and Fire 100.0%
        // below show.
        game.run("press Default element");
        game.run("press Physical");
        game.run("press Auto: off");
        // One swing on the next tick, then one every 10 ticks.
        game.run("wait 20");
        assertInOrder(game.run("screen"), "Hits", "3 (0 crit", "Fire 100.0%", "[Auto: on]", "[Fire]");
        // Standing at z 13.6 puts the player out of range, which switches auto attack off by
        // itself.
        game.run("move 0.5 1 13.6");
        String stopped = game.run("screen");
        assertInOrder(stopped, "[Auto: off]");
        game.run("wait 30");
        // The command echo is stripped so that only the screen contents are compared; equal text
        // proves no swing landed in the 30 ticks.
        assertEquals(stopped.replace("> screen", ""), game.run("screen").replace("> screen", ""));
    }

    @Test
    void aDodgeStatOnThePlayerDodgesTheSwings(@TempDir Path dir) {
        Game game = onDefenceTab(dir, "default_level 50");
        // Dodge 100 makes every swing miss. With the default level at 50 they would otherwise be
        // lethal, and the missing "Lethal" line shows that dodged swings are not counted.
        game.run("stat dodge 100");
        game.run("press Attack me");
        game.run("press Attack me");
        String screen = game.run("screen");
        assertInOrder(screen, "Hits", "0 (0 crit", "Avoided", "2 (2 dodged, 0 blocked)", "Survived: 20 EHP");
        assertFalse(screen.contains("Lethal"));
        assertInOrder(game.run("press To chat"), "[chat] Damage Taken Report", "Dodged: 2");
    }
}
