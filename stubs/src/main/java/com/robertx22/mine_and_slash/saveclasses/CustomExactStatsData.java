// Stand-in for Mine and Slash's CustomExactStatsData: extra stat modifiers added to an entity by key.
package com.robertx22.mine_and_slash.saveclasses;

import com.robertx22.mine_and_slash.uncommon.enumclasses.ModType;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomExactStatsData {
    public final Map<String, ExactStatData> stats = new LinkedHashMap<>();

    public void addExactStat(String key, String statGuid, float value, ModType type) {
        stats.put(key, new ExactStatData(statGuid, value, type));
    }

    public void removeExactStat(String key) {
        stats.remove(key);
    }
}
