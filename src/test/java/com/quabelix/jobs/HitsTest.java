/*
 * Lands hits on the dummy through Game and checks where they show up: the stats screen with its
 * skill and last-hit pages, the readout floating above the dummy, and the chat report when an idle
 * burst ends. hitInTwoElements lands the same four hits in each test: direct fire, a critical cold
 * spell, a fire burn tick and a dodged lightning hit.
 */
package com.quabelix.jobs;

import static com.quabelix.jobs.Games.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Hits are recorded, read above the dummy and summed up in chat. */
class HitsTest {

    /**
     * Every call lands within the same tick, so the session's duration is held at its one-second
     * floor.
     */
    private static void hitInTwoElements(Game game) {
        game.run("hit 200 fire");
        game.run("hit 100 cold crit spell frostball");
        game.run("hit 30 fire ailment burn");
        game.run("hit 50 lightning dodged");
    }

    @Test
    void hitsLandInTheSessionWithElementSourceCritAndLayers(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        game.run("click 0.3");
        game.run("type Search = fire_resist");
        // This 40 fire resist exists only in the first test; the others hit an unmodified profile.
        game.run("type Fire Resist = 40");
        game.run("close");
        hitInTwoElements(game);
        assertFalse(game.run("render").contains("lean 0.0"));

        // A click at 1.2 with an empty hand shows the stats screen. Fire is 120 + 18 = 138, plus
        // Cold's 150 gives 288, and the dodged 50 only counts as avoided.
        game.run("click 1.2");
        // 200 fire and the 30 burn lose 40% to resist; the crit doubles the frostball's 100.
        assertInOrder(game.run("screen"), "Total", "288", "Hits", "2 (1 crit, 50.0%)", "Ailments", "18 in 1 ticks",
                "Avoided", "1", "Cold", "150", "Fire", "138");
        game.run("press Skills");
        // Frostball's 150 over the one-second floor gives 150 DPS.
        assertInOrder(game.run("screen"), "Frostball", "150 DPS", "1 hits, 100.0% crit", "Basic attack",
                "Burn", "1 ticks");
        game.run("hit 100 fire");
        game.run("press Last hit");
        // The new 100 fire hit keeps 60% after the 40% resist: 100 x 0.60 = 60.
        assertInOrder(game.run("screen"), "Last hit: Basic attack for 60", "100 before mitigation, 60.0% got through",
                "Fire Resist 40%", "x0.60");
    }

    @Test
    void theLiveReadoutFloatsAboveTheDummyWithinRange(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        assertFalse(game.run("render").contains("  text "), "nothing recorded yet");
        hitInTwoElements(game);
        // With no resist, 200 + 150 + 30 = 380, and over one second that is also the DPS.
        assertInOrder(game.run("render"), "text 3.20 [NORMAL] \"380 total, 2 hits, 50.0% crit\"",
                "text 3.40 [NORMAL] \"DPS: 380\"");
        game.run("config dps_text_height 2.5");
        // At a setting of 2.5, both lines sit 1.5 higher and keep their 0.2 spacing.
        assertInOrder(game.run("render"), "text 4.70", "text 4.90");
        game.run("move 65.5 1 0.5");
        // 65 blocks away is past the 64-block range, so nothing is drawn.
        assertFalse(game.run("render").contains("  text "), "beyond 64 blocks");
        game.run("move 0.5 1 3.5");
        game.run("config show_dps_above_dummy false");
        assertFalse(game.run("render").contains("  text "), "switched off");
    }

    @Test
    void anIdleBurstEndsWithASummaryInChatUnlessTheClientDeclines(@TempDir Path dir) {
        // With a one-second idle reset, nothing arrives after 17 ticks, and the report comes
        // within the next 5.
        Game game = Games.withDummy(dir, "idle_reset_seconds 1");
        hitInTwoElements(game);
        assertFalse(game.run("wait 17").contains("[chat]"));
        // Fire's 230 is 200 plus the 30 burn, since this test sets no resist.
        assertInOrder(game.run("wait 5"), "[chat] Training Dummy Report", "DPS: 380", "Total: 380", "Hits: 2",
                "Crit rate: 50.0%", "Biggest hit: 200", "Avoided: 1", "Fire: 230", "Cold: 150", "By source",
                "Basic attack", "Frostball", "Burn");
        assertFalse(game.run("render").contains("  text "), "the readout goes dark");

        // The reset still happens, but this client option keeps the summary out of chat.
        game.run("config chat_summary_on_reset false");
        game.run("hit 10 fire");
        assertFalse(game.run("wait 50").contains("[chat]"));
        assertTrue(game.run("render").contains("lean 0.0"));
    }
}
