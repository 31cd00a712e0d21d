// Stand-in for Mine and Slash's Armor stat: mitigates physical hits, armour / (armour + k(level)).
package com.robertx22.mine_and_slash.database.data.stats.types.defense;

import com.robertx22.mine_and_slash.database.data.stats.IUsableStat;
import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.database.data.stats.StatScaling;

public class Armor extends Stat implements IUsableStat {
    public static final String GUID = "armor";
    private static final Armor INSTANCE = new Armor();

    private Armor() {
        super(GUID, "Armor", false);
    }

    public static Armor getInstance() {
        return INSTANCE;
    }

    @Override
    public float scaledvalueNeededToReachMaximumPercentAtLevelOne(int level) {
        return StatScaling.NORMAL.scale(50, level);
    }

    @Override
    public float getMaxMulti() {
        return 0.9f;
    }
}
