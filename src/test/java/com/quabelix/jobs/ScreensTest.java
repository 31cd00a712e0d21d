/*
 * Drives the dummy's three client screens through text commands and checks what they show and
 * send. The breakdown screen opens from a click at 1.2 and the config screen from a click at 0.3.
 * Each screen has buttons that lead to the others: Edit stats, Breakdown and Affixes. Changes made
 * in the config and affix screens reach the server, and after a wait the values calculated there
 * come back. In the Armor and Health fields, a value in parentheses is a calculated one; a bare
 * value is one typed in.
 */
package com.quabelix.jobs;

import static com.quabelix.jobs.Games.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The breakdown, config and affix screens. */
class ScreensTest {

    @Test
    void theBreakdownShowsItsTabsScrollsAndActs(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        // Nine fire spell hits of 10 to 90 damage, named s1 to s9, add up to the 450 total.
        for (int i = 1; i <= 9; i++) game.run("hit " + i * 10 + " fire spell s" + i);
        game.run("click 1.2");
        assertInOrder(game.run("screen"), "DummyBreakdownScreen", "DPS: 450", "[Overview]", "[Skills]", "[Last hit]",
                "[Defence]", "Total", "450", "Hits", "9 (0 crit, 0.0%)", "Fire", "450  100.0%");
        game.run("press Skills");
        game.run("hover 120 80");
        // Skills are sorted by DPS, highest first, and a page holds 8 of the 9 rows. The hover
        // point lands on the S9 row.
        assertInOrder(game.run("screen"), "S9", "90 DPS", "S2", "1-8/9", "tooltip: S9", "tooltip: Total: 90");
        game.run("scroll -1");
        // Scrolling by -1 moves down one row, so the page shows rows 2 to 9, which run from S8 to
        // S1.
        assertInOrder(game.run("screen"), "S8", "S1", "2-9/9");
        game.run("press Defence");
        assertInOrder(game.run("screen"), "The dummy has not hit you yet.", "[Attack me]");

        game.run("press Skills");
        // To chat posts the report and closes the screen, which is why it is reopened below.
        assertInOrder(game.run("press To chat"), "[chat] Training Dummy Report", "Total: 450", "S9: 90 DPS");
        assertTrue(game.run("screen").contains("no screen open"));
        game.run("click 1.2");
        // Reset also posts the report first, then clears the hits.
        assertInOrder(game.run("press Reset"), "[chat] Training Dummy Report", "Total: 450");
        assertInOrder(game.run("screen"), "No hits recorded yet.");
        game.run("press Edit stats");
        assertTrue(game.run("screen").contains("DummyConfigScreen"));
    }

    @Test
    void theConfigScreenChangesTheDummyOnTheServer(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        game.run("click 0.3");
        // The movement button cycles through Anchored, Pulls and Free, then back to Anchored.
        game.run("press Anchored");
        game.run("press Pulls");
        assertTrue(game.run("screen").contains("[Free]"));
        game.run("press Free");
        assertTrue(game.run("screen").contains("[Anchored]"));

        game.run("press Map boss");
        assertInOrder(game.run("screen"), "[Boss]", "Armor: [(");
        // Armour for 75% mitigation is scaled for the dummy's level 50, not the level-1 player's: 885 / (885 + 295).
        game.run("config default_level 50");
        game.run("press Max resist");
        // The search text filters the stat rows, so only matching fields appear in the screen
        // text.
        game.run("type Search = armor");
        assertInOrder(game.run("screen"), "Level: [50]", "Armor: [885]");
        game.run("type Search = max fire");
        assertInOrder(game.run("screen"), "Max Fire Resist: [15]");
        game.run("type Search = fire_res");
        assertInOrder(game.run("screen"), "Fire Resist: [90]");
        game.run("stat armor 77");
        // Mirror copies the player's stats, so the armour of 77 set just above shows here, with
        // rarity Common.
        game.run("press Mirror");
        game.run("type Search = armor");
        assertInOrder(game.run("screen"), "[Common]", "Armor: [77]");

        // Level and rarity reach Mine and Slash: the calculated health, synced back, grows with both.
        game.run("press Naked");
        game.run("type Level 20");
        // The text "abc" stays in the field but is not applied; the reopened screen below still
        // shows level 20.
        game.run("type Level abc");
        // The rarity button shows the current rarity and moves on when pressed, so pressing Common
        // gives Magic.
        game.run("press Common");
        // The wait lets the server recalculate the dummy and sync the health back.
        game.run("wait 20");
        game.run("type Search = health");
        assertInOrder(game.run("screen"), "[Magic]", "Level: [abc]", "Health: [(144)]");

        game.run("type Search = armor");
        game.run("type Armor = 55.5");
        game.run("press Done");
        game.run("click 0.3");
        game.run("type Search = armor");
        assertInOrder(game.run("screen"), "Level: [20]", "Armor: [55.5]");
        // Emptying the field removes the typed-in armour, and after the sync the field shows the
        // calculated (0) again.
        game.run("type Armor =");
        game.run("press Done");
        game.run("wait 20");
        game.run("click 0.3");
        game.run("type Search = armor");
        assertInOrder(game.run("screen"), "Armor: [(0)]");
        game.run("press Breakdown");
        assertTrue(game.run("screen").contains("DummyBreakdownScreen"));
    }

    @Test
    void theAffixScreenTogglesAffixesOnTheDummy(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        game.run("click 0.3");
        // Clearing the typed-in armour first lets the Armored affix's +100 show up later as a
        // calculated (100).
        game.run("type Armor =");
        game.run("press Affixes");
        game.run("hover 130 80");
        assertInOrder(game.run("screen"), "DummyAffixScreen", "[  Armored]", "[  Evasive]", "[Clear all]",
                "tooltip: +100 Armor");
        game.run("press Armored");
        game.run("press Frozen");
        assertInOrder(game.run("screen"), "[✔ Armored]", "[✔ Frozen]");
        game.run("press Done");
        // Done sends the toggled affixes; the wait lets the recalculated armour come back. The
        // Affixes button then shows a count of 2.
        game.run("wait 20");
        game.run("type Search = armor");
        assertInOrder(game.run("screen"), "DummyConfigScreen", "[Affixes 2]", "Armor: [(100)]");
        game.run("press Affixes");
        game.run("press Clear all");
        assertFalse(game.run("screen").contains("✔"));
    }
}
