// Stand-in for Mine and Slash's Health stat.
package com.robertx22.mine_and_slash.database.data.stats.types.resources.health;

import com.robertx22.mine_and_slash.database.data.stats.Stat;

public class Health extends Stat {
    private static final Health INSTANCE = new Health();

    private Health() {
        super("health", "Health", false);
    }

    public static Health getInstance() {
        return INSTANCE;
    }
}
