// Stand-in for Mine and Slash's MagicShield stat.
package com.robertx22.mine_and_slash.database.data.stats.types.resources.magic_shield;

import com.robertx22.mine_and_slash.database.data.stats.Stat;

public class MagicShield extends Stat {
    private static final MagicShield INSTANCE = new MagicShield();

    private MagicShield() {
        super("magic_shield", "Magic Shield", false);
    }

    public static MagicShield getInstance() {
        return INSTANCE;
    }
}
