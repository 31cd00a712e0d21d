/*
 * Starts Game in a fresh directory and reads its log for what the mod registers and how it checks
 * Mine and Slash. The first test seeds a common config with idle_reset_seconds at 500, expects it
 * corrected to 120, and expects both config files to be written. The second hands Game an altered
 * API manifest, expects the mod to disable itself listing the three missing members, and expects
 * placing a dummy to fail.
 */
package com.quabelix.jobs;

import static com.quabelix.jobs.Games.assertInOrder;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Loading the mod and checking Mine and Slash. */
class LoadAndCompatTest {

    @Test
    void loadingRegistersEverythingAndCorrectsConfigs(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // 500 is out of the accepted range and must be rewritten as 120.
        Files.writeString(dir.resolve("config/quabelix-common.toml"), "[dummy]\nidle_reset_seconds = 500\n");
        String out = new Game(dir).output();
        assertInOrder(out, "Mine and Slash 6.2.1 matches", "NonLethalGuard listens on the FORGE bus",
                "idle_reset_seconds was 500, corrected to 120", "entity type quabelix:training_dummy (0.6 x 2.0, attributes true)",
                "item quabelix:training_dummy (max stack 16)", "creative tab quabelix:main", "network channels: [quabelix:main]",
                "quabelix:training_dummy#main", "quabelix:training_dummy -> TrainingDummyRenderer");
        assertTrue(Files.readString(dir.resolve("config/quabelix-common.toml")).contains("idle_reset_seconds = 120"));
        assertTrue(Files.readString(dir.resolve("config/quabelix-client.toml")).contains("chat_summary_on_reset = true"));
    }

    @Test
    void aManifestNamingMissingMembersDisablesTheMod(@TempDir Path dir) throws Exception {
        Path first = Files.createDirectories(dir.resolve("first"));
        String manifest = new String(getClass().getResourceAsStream("/quabelix_mns_api.txt").readAllBytes(),
                StandardCharsets.UTF_8);
        // The manifest's version becomes 5.0.0, one method name gets "Gone" appended, and a class,
        // its method and a DamageEvent constructor the running library lacks are added.
        manifest = manifest.replaceFirst("V \\S+", "V 5.0.0")
                .replaceFirst("(HealthUtils getMaxHealth) ", "$1Gone ")
                + "C com/robertx22/mine_and_slash/Gone\nM com/robertx22/mine_and_slash/Gone x ()V\n"
                // Only the superclass EffectEvent declares (LivingEntity, LivingEntity); constructors are not inherited.
                + "M com/robertx22/mine_and_slash/uncommon/effectdatas/DamageEvent <init> "
                + "(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/LivingEntity;)V\n";
        Files.writeString(first.resolve("quabelix_mns_api.txt"), manifest);

        // Game also gets the directory that holds the altered manifest.
        Game game = new Game(dir.resolve("game"), first);
        assertInOrder(game.output(), "DISABLED: Mine and Slash 6.2.1", "Built against Mine and Slash 5.0.0. 3 required",
                "method com.robertx22.mine_and_slash.uncommon.utilityclasses.HealthUtils#getMaxHealthGone",
                "class com.robertx22.mine_and_slash.Gone", "method com.robertx22.mine_and_slash.uncommon.effectdatas.DamageEvent#<init>");
        game.run("hold quabelix:training_dummy");
        // Using the dummy item then fails on the server, and the message names both the running
        // and the built-against version.
        assertInOrder(game.run("use 0 0 0 up"), "server FAIL", "6.2.1", "5.0.0");
    }
}
