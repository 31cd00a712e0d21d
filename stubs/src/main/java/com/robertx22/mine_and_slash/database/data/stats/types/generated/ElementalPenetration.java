// Stand-in for Mine and Slash's ElementalPenetration stats: one Penetration stat per non-physical single element.
package com.robertx22.mine_and_slash.database.data.stats.types.generated;

import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import java.util.EnumMap;
import java.util.Map;

public class ElementalPenetration extends Stat {
    public static final Map<Elements, ElementalPenetration> MAP = new EnumMap<>(Elements.class);

    static {
        for (Elements e : Elements.getAllSingle()) if (e != Elements.Physical) MAP.put(e, new ElementalPenetration(e));
    }

    private ElementalPenetration(Elements e) {
        super(e.guidName + "_penetration", e.dmgName + " Penetration", true);
    }
}
