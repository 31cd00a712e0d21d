// Stand-in for Mine and Slash's ArmorPenetration stat: flat armour ignored on physical hits.
package com.robertx22.mine_and_slash.database.data.stats.types.defense;

import com.robertx22.mine_and_slash.database.data.stats.Stat;

public class ArmorPenetration extends Stat {
    public static final String GUID = "armor_penetration";

    public ArmorPenetration() {
        super(GUID, "Armor Penetration", false);
    }
}
