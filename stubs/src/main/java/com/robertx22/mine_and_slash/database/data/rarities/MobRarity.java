// Stand-in for Mine and Slash's MobRarity: a mob rarity multiplying the mob's base stats.
package com.robertx22.mine_and_slash.database.data.rarities;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class MobRarity {
    public final float stat_multi;
    public final int min_lvl;
    private final String id;
    private final String name;
    private final ChatFormatting format;

    public MobRarity(String id, String name, ChatFormatting format, float statMulti, int minLevel) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.stat_multi = statMulti;
        this.min_lvl = minLevel;
    }

    public String GUID() {
        return id;
    }

    public float StatMultiplier() {
        return stat_multi;
    }

    public MutableComponent locName() {
        return Component.m_237113_(name).m_130940_(format);
    }
}
