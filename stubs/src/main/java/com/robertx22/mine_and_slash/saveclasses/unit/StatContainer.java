// Stand-in for Mine and Slash's Unit stat holder: calculated stats by id.
package com.robertx22.mine_and_slash.saveclasses.unit;

import java.util.HashMap;
import java.util.Map;

public class StatContainer {
    final Map<String, StatData> stats = new HashMap<>();

    public StatData getOrCreateCalculatedStat(String guid) {
        return stats.computeIfAbsent(guid, g -> new StatData());
    }
}
