// Stand-in for Mine and Slash's calculated StatData: one stat's calculated value.
package com.robertx22.mine_and_slash.saveclasses.unit;

public class StatData {
    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
