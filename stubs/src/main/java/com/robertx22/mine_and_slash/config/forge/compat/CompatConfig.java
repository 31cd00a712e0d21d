// Stand-in for Mine and Slash's CompatConfig: how vanilla mob damage turns into Mine and Slash damage.
package com.robertx22.mine_and_slash.config.forge.compat;

public class CompatConfig {
    private static final CompatConfig INSTANCE = new CompatConfig(100, 3);

    private final double percentBonus;
    private final double flat;

    private CompatConfig(double percentBonus, double flat) {
        this.percentBonus = percentBonus;
        this.flat = flat;
    }

    public static CompatConfig get() {
        return INSTANCE;
    }

    public double mobPercentBonusDamage() {
        return percentBonus;
    }

    public double mobFlatDmg() {
        return flat;
    }
}
