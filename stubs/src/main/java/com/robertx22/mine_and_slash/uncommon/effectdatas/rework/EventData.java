// Stand-in for Mine and Slash's EventData: an event's flags and original numbers by key.
package com.robertx22.mine_and_slash.uncommon.effectdatas.rework;

import java.util.HashMap;
import java.util.Map;

public class EventData {
    public static final String NUMBER = "number";
    public static final String CRIT = "crit";
    public static final String IS_BASIC_ATTACK = "is_basic_attack";
    public static final String IS_DODGED = "is_dodged";
    public static final String IS_BLOCKED = "is_blocked";

    public static class NumberData {
        public final float number;

        NumberData(float number) {
            this.number = number;
        }
    }

    private final Map<String, Boolean> flags = new HashMap<>();
    private final Map<String, NumberData> originals = new HashMap<>();

    public boolean getBoolean(String key) {
        return flags.getOrDefault(key, false);
    }

    public void setBoolean(String key, boolean value) {
        flags.put(key, value);
    }

    public boolean isCrit() {
        return getBoolean(CRIT);
    }

    public boolean isBasicAttack() {
        return getBoolean(IS_BASIC_ATTACK);
    }

    public boolean isHitAvoided() {
        return getBoolean(IS_DODGED) || getBoolean(IS_BLOCKED);
    }

    public void setOriginalNumber(String key, float number) {
        originals.put(key, new NumberData(number));
    }

    public NumberData getOriginalNumber(String key) {
        return originals.getOrDefault(key, new NumberData(0));
    }
}
