// Stand-in for Mine and Slash's ElementalResist stats: one Resist stat per non-physical single element.
package com.robertx22.mine_and_slash.database.data.stats.types.generated;

import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import java.util.EnumMap;
import java.util.Map;

public class ElementalResist extends Stat {
    public static final Map<Elements, ElementalResist> MAP = new EnumMap<>(Elements.class);

    static {
        for (Elements e : Elements.getAllSingle()) if (e != Elements.Physical) MAP.put(e, new ElementalResist(e));
    }

    private ElementalResist(Elements e) {
        super(e.guidName + "_resist", e.dmgName + " Resist", true);
    }
}
