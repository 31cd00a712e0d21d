// Stand-in for Mine and Slash's StatLayerData: one applied step of a damage number (layer, value, multiplier).
package com.robertx22.mine_and_slash.database.data.stats.layers;

public class StatLayerData {
    public final String numberID;
    public final String label;
    public final float value;
    private final StatLayer layer;
    private final float multiplier;

    public StatLayerData(StatLayer layer, String numberID, String label, float value, float multiplier) {
        this.layer = layer;
        this.numberID = numberID;
        this.label = label;
        this.value = value;
        this.multiplier = multiplier;
    }

    public StatLayer getLayer() {
        return layer;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
