package com.quabelix;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client side preferences.
 *
 * These do not need server agreement, so they are kept apart from the common
 * {@link DummyConfig}.
 */
public class DummyClientConfig
{
    public static final DummyClientConfig CONFIG;
    public static final ForgeConfigSpec SPEC;

    static
    {
        // CONFIG and SPEC must come from the same pair, so the values read through CONFIG belong
        // to the spec that QuabeLix registers.
        Pair<DummyClientConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(DummyClientConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ForgeConfigSpec.BooleanValue CHAT_SUMMARY_ON_RESET;

    DummyClientConfig(ForgeConfigSpec.Builder b)
    {
        // This push must stay matched by the pop below, or later keys would end up nested under
        // "dummy".
        b.comment("Mine and Slash Training Dummy -- client side").push("dummy");

        CHAT_SUMMARY_ON_RESET = b
            .comment(
                "Print a damage summary to your chat when a test window ends.",
                "Yours alone: the summary is only ever sent to the player who did the",
                "damage, so this is a personal preference and works on a server without",
                "the server owner having to agree with it.")
            .define("chat_summary_on_reset", true);

        b.pop();
    }
}
