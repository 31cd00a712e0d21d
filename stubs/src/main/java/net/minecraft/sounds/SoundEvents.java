// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** Armour put on. */
    public static final SoundEvent f_11675_ = new SoundEvent(new ResourceLocation("minecraft", "item.armor.equip_generic"));
    /** Armour stand broken. */
    public static final SoundEvent f_11681_ = new SoundEvent(new ResourceLocation("minecraft", "entity.armor_stand.break"));
}
