// Stand-in for Minecraft's Items: the few vanilla items the stand-in game offers (registered as minecraft:<name>).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;

public class Items {
    /** Stand-in: every item by its path, for the game to register. */
    public static final Map<String, Item> ALL = new LinkedHashMap<>();

    static {
        armor("iron_helmet", EquipmentSlot.HEAD);
        armor("iron_chestplate", EquipmentSlot.CHEST);
        armor("iron_leggings", EquipmentSlot.LEGS);
        armor("iron_boots", EquipmentSlot.FEET);
        armor("diamond_chestplate", EquipmentSlot.CHEST);
        ALL.put("stick", new Item(new Item.Properties()));
    }

    private static void armor(String name, EquipmentSlot slot) {
        ALL.put(name, new ArmorItem(slot, new Item.Properties().m_41487_(1)));
    }
}
