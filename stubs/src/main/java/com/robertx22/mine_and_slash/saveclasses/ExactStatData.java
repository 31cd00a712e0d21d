// Stand-in for Mine and Slash's ExactStatData: one stat modifier with a fixed value.
package com.robertx22.mine_and_slash.saveclasses;

import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.database.data.stats.layers.StatLayer;
import com.robertx22.mine_and_slash.database.registry.ExileDB;
import com.robertx22.mine_and_slash.uncommon.enumclasses.ModType;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ExactStatData {
    public final String stat;
    public final float value;
    public final ModType type;

    public ExactStatData(String stat, float value, ModType type) {
        this.stat = stat;
        this.value = value;
        this.type = type;
    }

    // "+20% Fire Damage"
    public List<Component> GetTooltipString() {
        Stat s = ExileDB.Stats().get(stat);
        boolean perc = type == ModType.PERCENT || s != null && s.is_perc;
        String name = s == null ? stat : s.locName().getString();
        return List.of(Component.m_237113_((value >= 0 ? "+" : "") + StatLayer.fmt(value) + (perc ? "% " : " ") + name));
    }
}
