// Stand-in for Mine and Slash's StatScaling: how a number grows with level.
package com.robertx22.mine_and_slash.database.data.stats;

public enum StatScaling {
    NORMAL(0.1f), MOB_DAMAGE(0.2f);

    private final float perLevel;

    StatScaling(float perLevel) {
        this.perLevel = perLevel;
    }

    public float scale(float value, int level) {
        return value * (1 + perLevel * (Math.max(1, level) - 1));
    }
}
