// Stand-in for Mine and Slash's Elements: single damage elements and the combined ones covering several.
package com.robertx22.mine_and_slash.uncommon.enumclasses;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public enum Elements {
    Physical("physical", "Physical", ChatFormatting.GOLD),
    Fire("fire", "Fire", ChatFormatting.RED),
    Cold("cold", "Cold", ChatFormatting.AQUA),
    Lightning("lightning", "Lightning", ChatFormatting.YELLOW),
    Chaos("chaos", "Chaos", ChatFormatting.DARK_PURPLE),
    Elemental("elemental", "Elemental", ChatFormatting.LIGHT_PURPLE, Fire, Cold, Lightning),
    All("all", "All", ChatFormatting.WHITE, Physical, Fire, Cold, Lightning, Chaos);

    public final String guidName;
    public final String dmgName;
    public final ChatFormatting format;
    private final List<Elements> members;

    Elements(String guidName, String dmgName, ChatFormatting format, Elements... members) {
        this.guidName = guidName;
        this.dmgName = dmgName;
        this.format = format;
        this.members = List.of(members);
    }

    public boolean isSingle() {
        return members.isEmpty();
    }

    // The single elements this one stands for: itself, or its members.
    public List<Elements> singles() {
        return isSingle() ? List.of(this) : members;
    }

    public boolean covers(Elements single) {
        return this == single || members.contains(single);
    }

    public static List<Elements> getAllSingle() {
        List<Elements> out = new ArrayList<>();
        for (Elements e : values()) if (e.isSingle()) out.add(e);
        return out;
    }
}
