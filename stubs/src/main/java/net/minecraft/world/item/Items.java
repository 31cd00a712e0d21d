// Stand-in for Minecraft's Items: the few vanilla items the stand-in game offers (registered as minecraft:<name>).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;

public class Items {
    /** Stand-in: every item below by its path, for the game to register. */
    public static final Map<String, Item> ALL = new LinkedHashMap<>();

    public static final Item IRON_HELMET = armor("iron_helmet", EquipmentSlot.HEAD);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", EquipmentSlot.CHEST);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", EquipmentSlot.LEGS);
    public static final Item IRON_BOOTS = armor("iron_boots", EquipmentSlot.FEET);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", EquipmentSlot.CHEST);
    public static final Item STICK = add("stick", new Item(new Item.Properties()));

    private static Item armor(String name, EquipmentSlot slot) {
        return add(name, new ArmorItem(slot, new Item.Properties().m_41487_(1)));
    }

    private static Item add(String name, Item item) {
        ALL.put(name, item);
        return item;
    }
}
