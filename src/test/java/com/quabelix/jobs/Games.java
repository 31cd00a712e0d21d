package com.quabelix.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import standin.Game;

/** Starts the stand-in game with the mod loaded, as a player would from the README's start command. */
final class Games {

    private Games() {}

    /** A game with one dummy placed on the floor at (0, 1, 0), its player standing 3 blocks south. */
    static Game withDummy(Path dir, String... configLines) {
        Game game = new Game(dir);
        for (String line : configLines) game.run("config " + line);
        game.run("hold quabelix:training_dummy 4");
        game.run("move 0.5 1 3.5 180");
        assertTrue(game.run("use 0 0 0 up").contains("server CONSUME"), game.output());
        return game;
    }

    /** Asserts that each piece appears in the text, in order. */
    static void assertInOrder(String text, String... pieces) {
        int at = 0;
        for (String piece : pieces) {
            int found = text.indexOf(piece, at);
            assertTrue(found >= 0, "missing '" + piece + "' after index " + at + " in:\n" + text);
            at = found + piece.length();
        }
    }
}
