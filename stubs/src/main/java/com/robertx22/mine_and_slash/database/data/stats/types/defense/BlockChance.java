// Stand-in for Mine and Slash's BlockChance stat: percent chance to block a hit.
package com.robertx22.mine_and_slash.database.data.stats.types.defense;

import com.robertx22.mine_and_slash.database.data.stats.Stat;

public class BlockChance extends Stat {
    public static final String GUID = "block_chance";

    public BlockChance() {
        super(GUID, "Block Chance", true);
    }
}
