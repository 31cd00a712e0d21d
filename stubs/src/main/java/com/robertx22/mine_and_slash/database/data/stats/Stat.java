// Stand-in for Mine and Slash's Stat: a registered stat with its id, readable name and percent flag.
package com.robertx22.mine_and_slash.database.data.stats;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Stat {
    private final String guid;
    private final String name;
    public final boolean is_perc;

    public Stat(String guid, String name, boolean isPerc) {
        this.guid = guid;
        this.name = name;
        this.is_perc = isPerc;
    }

    public String GUID() {
        return guid;
    }

    public MutableComponent locName() {
        return Component.m_237113_(name);
    }
}
