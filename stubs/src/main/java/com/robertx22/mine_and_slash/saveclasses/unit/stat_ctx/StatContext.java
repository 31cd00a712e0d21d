// Stand-in for Mine and Slash's StatContext: a group of stat modifiers from one source.
package com.robertx22.mine_and_slash.saveclasses.unit.stat_ctx;

import com.robertx22.mine_and_slash.saveclasses.ExactStatData;
import java.util.List;

public class StatContext {
    public final List<ExactStatData> stats;

    public StatContext(List<ExactStatData> stats) {
        this.stats = stats;
    }
}
