// Stand-in for Mine and Slash's IUsableStat: a stat whose raw value turns into a capped fraction by level.
package com.robertx22.mine_and_slash.database.data.stats;

public interface IUsableStat {
    // The raw value that gives half of the effect at this level.
    float scaledvalueNeededToReachMaximumPercentAtLevelOne(int level);

    float getMaxMulti();

    default float getUsableValue(float value, int level) {
        if (value <= 0) return 0;
        return Math.min(value / (value + scaledvalueNeededToReachMaximumPercentAtLevelOne(level)), getMaxMulti());
    }
}
