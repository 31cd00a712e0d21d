package com.quabelix.jobs;

import static com.quabelix.jobs.Games.assertInOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Placing a dummy. */
class PlacingTest {

    @Test
    void placesOnATopFaceFacingThePlayerWithTheNakedPreset(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run("hold quabelix:training_dummy 4");
        game.run("move 0.5 1 3.5 37");
        assertInOrder(game.run("use 0 0 0 north"), "server FAIL", "quabelix:training_dummy x4");
        // Into the floor: the two blocks above the clicked face are not free.
        assertInOrder(game.run("use 0 -1 0 up"), "server FAIL", "quabelix:training_dummy x4");
        assertInOrder(game.run("use 0 0 0 up"), "server CONSUME", "quabelix:training_dummy x3");
        // 37 + 180 = 217 snaps to 225.
        assertInOrder(game.run("render"), "at 0.5 1.0 0.5", "body yaw 225.0");
        // Into an entity: the dummy already standing there, then the player himself.
        assertInOrder(game.run("use 0 0 0 up"), "server FAIL", "quabelix:training_dummy x3");
        game.run("move 5.5 1 0.5");
        assertInOrder(game.run("use 5 0 0 up"), "server FAIL", "quabelix:training_dummy x3");

        game.run("click 0.3");
        assertInOrder(game.run("screen"), "[Anchored]", "[Common]", "Level: [1]", "Armor: [0]", "Dodge: [0]");
    }

    @Test
    void aConfiguredDefaultLevelWinsOverThePlayersLevel(@TempDir Path dir) {
        Game game = Games.withDummy(dir, "default_level 30");
        game.run("click 0.3");
        assertInOrder(game.run("screen"), "Level: [30]");
    }
}
