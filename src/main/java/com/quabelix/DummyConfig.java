/*
 * Builds the common settings spec for the training dummy. The static block passes the constructor
 * to a ForgeConfigSpec builder, which records each define call as a typed value handle and returns
 * the handle object and the finished spec as one pair. Other code reads values through CONFIG, for
 * example the renderer reading SHOW_DPS_ABOVE_DUMMY and DPS_TEXT_HEIGHT every frame, and QuabeLix
 * registers SPEC as COMMON.
 */
package com.quabelix;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/** Common settings for the dummy. */
public class DummyConfig
{
    public static final DummyConfig CONFIG;
    public static final ForgeConfigSpec SPEC;

    /**
     * CONFIG and SPEC are assigned here, once, when the class is first loaded, so the spec exists
     * before QuabeLix passes it to registerConfig.
     */
    static
    {
        // CONFIG and SPEC come from the same pair, so each value handle is bound to the spec that
        // QuabeLix registers as COMMON.
        Pair<DummyConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(DummyConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ForgeConfigSpec.IntValue IDLE_RESET_SECONDS;
    public final ForgeConfigSpec.BooleanValue SHOW_DPS_ABOVE_DUMMY;
    public final ForgeConfigSpec.DoubleValue DPS_TEXT_HEIGHT;
    public final ForgeConfigSpec.IntValue DEFAULT_LEVEL;
    public final ForgeConfigSpec.BooleanValue ATTACK_CAN_KILL;
    public final ForgeConfigSpec.IntValue AUTO_ATTACK_INTERVAL_TICKS;

    /**
     * All six keys are defined between push and pop, so each one sits in the dummy group rather
     * than at the root of the file.
     */
    DummyConfig(ForgeConfigSpec.Builder b)
    {
        b.comment("Mine and Slash Training Dummy").push("dummy");

        IDLE_RESET_SECONDS = b
            .comment(
                "Seconds without a hit before the chat summary window ends.",
                "The panels keep accumulating until Reset DPS is pressed; this only decides",
                "how a burst is sliced up for the printed report.")
            .defineInRange("idle_reset_seconds", 5, 1, 120);

        SHOW_DPS_ABOVE_DUMMY = b
            .comment("Render live DPS / total damage text above the dummy.")
            .define("show_dps_above_dummy", true);

        // The renderer adds this to the entity height. With the default 1.0, the lower readout
        // line sits 1.2 above that height and the upper line sits 1.4 above it.
        DPS_TEXT_HEIGHT = b
            .comment(
                "Blocks above the dummy's head the live readout floats at.",
                "The default clears Mine and Slash's own health bar, which sits 0.6 above the head;",
                "raise this if you changed Neat's \"Height Above Mob\" or run another nameplate mod.")
            .defineInRange("dps_text_height", 1.0D, 0.0D, 8.0D);

        // Both the default and the lower bound are 0, so a file without this key gets the value
        // that the comment gives its own meaning.
        DEFAULT_LEVEL = b
            .comment("Level a freshly placed dummy uses when no player level can be read. 0 = match the placing player.")
            .defineInRange("default_level", 0, 0, 100);

        ATTACK_CAN_KILL = b
            .comment(
                "Let the dummy's return hit actually kill you.",
                "Off by default: the hit lands in full and is reported in full, but the health",
                "it takes is floored so you are left on 1 HP. Testing a pinnacle boss twenty",
                "levels above you is the whole point, and dying to it teaches you nothing the",
                "damage number had not already said.")
            .define("attack_can_kill", false);

        // At 20 ticks per second, the default of 20 gives one hit per second, and the floor of 10
        // gives two per second.
        AUTO_ATTACK_INTERVAL_TICKS = b
            .comment(
                "Ticks between hits while the dummy's Auto attack is switched on.",
                "The floor is 10 for a reason: vanilla gives a hurt entity 10 ticks of",
                "invulnerability, during which a second hit only lands the part of itself that",
                "exceeds the first. Below 20 the numbers stop being one clean hit each.")
            .defineInRange("auto_attack_interval_ticks", 20, 10, 200);

        // Closes the dummy group so the builder is back at the root when configure builds the
        // spec.
        b.pop();
    }
}
