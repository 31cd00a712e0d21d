/*
 * Plays the dummy through Game commands and checks the text they print. The tests cover armour put
 * on and taken back, dismantling while sneaking, save and reload, health and position under hits,
 * and the body parts and lean shown by render. Each test starts from Games.withDummy, which places
 * a dummy at (0, 1, 0) with the player 3 blocks south, and matches output with assertInOrder.
 */
package com.quabelix.jobs;

import static com.quabelix.jobs.Games.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Armour, dismantling, saving, immortality, movement and the body. */
class DummyBodyTest {

    @Test
    void armourGoesOnTheDummyAndComesBack(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        game.run("hold minecraft:iron_chestplate");
        // A click at 1.2 with a chestplate equips it and empties the hand.
        assertInOrder(game.run("click 1.2"), "holding nothing", "[sound] minecraft:item.armor.equip_generic");
        game.run("hold minecraft:diamond_chestplate");
        // Clicking with a second chestplate swaps them, handing the iron one back.
        assertInOrder(game.run("click 1.2"), "holding minecraft:iron_chestplate x1");
        game.run("hold minecraft:iron_boots");
        game.run("click 1.2");
        // Chest armour must appear on the body and both outstretched arms, and the boots under
        // FEET on the right leg.
        assertInOrder(game.run("render"), "armour CHEST: body[", "right_arm(z=90.0)[x -16.0..-2.0 y -2.0..4.0",
                "left_arm(z=-90.0)[x 2.0..16.0 y -2.0..4.0", "armour FEET: right_leg[x -4.9..1.1 y 11.0..25.0 z -3.0..3.0]\n");
        // A click at 0.3 opens the screen whose Unequip button returns the boots and the diamond
        // chestplate.
        game.run("click 0.3");
        assertInOrder(game.run("press Unequip"), "[inventory] minecraft:iron_boots x1, minecraft:diamond_chestplate x1");
        assertFalse(game.run("render").contains("armour"));
    }

    @Test
    void sneakingWithAnEmptyHandDismantlesTheDummyWithItsGear(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        game.run("hold minecraft:iron_helmet");
        game.run("click 1.2");
        game.run("sneak on");
        game.run("hold minecraft:stick");
        // While sneaking, a held item stops the dismantle; only an empty hand works.
        assertFalse(game.run("click 1.2").contains("[drop]"), "holding an item does nothing");
        game.run("hold nothing");
        // The dummy drops its own item first, then the helmet it wore.
        assertInOrder(game.run("click 1.2"), "[drop] quabelix:training_dummy x1", "[drop] minecraft:iron_helmet x1",
                "[sound] minecraft:entity.armor_stand.break");
        assertFalse(game.run("render").contains("training_dummy#"));
    }

    @Test
    void savingAndLoadingBringBackTheProfileAndMovement(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        game.run("click 0.3");
        // Pressing the Anchored button cycles to the next mode, which is why the screen shows
        // Pulls after reload.
        game.run("press Anchored");
        game.run("type Level 20");
        game.run("close");
        game.run("save");
        assertInOrder(game.run("reload"), "reloaded 1 entities");
        game.run("wait 20");
        game.run("click 0.3");
        game.run("type Search = health");
        // The health hint comes from Mine and Slash, which the reloaded dummy registered with again.
        assertInOrder(game.run("screen"), "[Pulls]", "Level: [20]", "Health: [(96)]");
    }

    @Test
    void theDummyNeverDiesAndMovesOnlyAsItsModeAllows(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        // A 5000 hit leaves health at 1000 both before and after.
        assertInOrder(game.run("hit 5000 physical"), "health 1000.0 -> 1000.0");
        game.run("wait 5");
        // Five ticks later it is still at its spawn point in the default mode.
        assertInOrder(game.run("render"), "health 1000.0/1000.0 at (0.50, 1.00, 0.50)");
        game.run("click 0.3");
        game.run("press Anchored");
        // The two presses cycle ANCHORED to PULLS and then to FREE, the mode in which the hits
        // below move it.
        game.run("press Pulls");
        game.run("close");
        game.run("hit 100 physical");
        game.run("hit 100 physical");
        game.run("wait 20");
        // Knocked back twice, away from the player standing south of it: no invulnerability swallows the second hit.
        assertInOrder(game.run("render"), "health 1000.0/1000.0 at (0.50, 1.00, -2.");
        // /kill removes the dummy and drops its item.
        assertInOrder(game.run("/kill"), "(removed)", "[drop] quabelix:training_dummy x1");
    }

    @Test
    void theBodyIsAHumanoidWithArmsOutThatLeansAfterAHit(@TempDir Path dir) {
        Game game = Games.withDummy(dir);
        // At rest the arms point straight out, rotated 90 degrees about z, and the lean is 0.
        assertInOrder(game.run("render"), "parts: head[", "body[",
                "right_arm(z=90.0)[x -10.0..-3.0 y 0.5..3.5", "left_arm(z=-90.0)[x 3.0..10.0 y 0.5..3.5", "right_leg[", "left_leg[",
                "lean 0.0");
        game.run("hit 10 fire");
        // A fire hit makes it lean, and 50 ticks later the lean is back to 0.
        assertFalse(game.run("render").contains("lean 0.0"));
        game.run("wait 50");
        assertTrue(game.run("render").contains("lean 0.0"));
    }
}
