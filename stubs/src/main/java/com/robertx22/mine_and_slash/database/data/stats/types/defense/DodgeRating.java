// Stand-in for Mine and Slash's DodgeRating stat: percent chance to dodge a non-spell hit.
package com.robertx22.mine_and_slash.database.data.stats.types.defense;

import com.robertx22.mine_and_slash.database.data.stats.Stat;

public class DodgeRating extends Stat {
    public static final String GUID = "dodge";

    public DodgeRating() {
        super(GUID, "Dodge", true);
    }
}
