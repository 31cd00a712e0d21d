// Stand-in for Mine and Slash's ServerContainer: its server config values.
package com.robertx22.mine_and_slash.config.forge;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerContainer {
    private static final ServerContainer INSTANCE = new ForgeConfigSpec.Builder().configure(ServerContainer::new).getLeft();

    public final ForgeConfigSpec.DoubleValue VANILLA_MOB_DMG_AS_EXILE_DMG;

    ServerContainer(ForgeConfigSpec.Builder b) {
        VANILLA_MOB_DMG_AS_EXILE_DMG = b.defineInRange("vanilla_mob_dmg_as_exile_dmg", 1.0D, 0.0D, 100.0D);
    }

    public static ServerContainer get() {
        return INSTANCE;
    }
}
