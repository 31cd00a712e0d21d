// Stand-in for Mine and Slash's Spell: a spell known by its id, named from it.
package com.robertx22.mine_and_slash.database.data.spells.components;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Spell {
    private final String id;

    public Spell(String id) {
        this.id = id;
    }

    public String GUID() {
        return id;
    }

    public MutableComponent locName() {
        return Component.m_237113_(readable(id));
    }

    // "fire_ball" -> "Fire Ball".
    public static String readable(String id) {
        StringBuilder sb = new StringBuilder();
        for (String w : id.split("_")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }
}
