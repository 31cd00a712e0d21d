// Stand-in for Minecraft's DamageTypes: the damage type keys the mod and the stand-in name.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<Registry<DamageType>> REGISTRY =
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));

    /**
     * Only these nine of Minecraft's many damage type keys exist in this stub.
     */
    public static final ResourceKey<DamageType> f_268724_ = key("out_of_world");
    public static final ResourceKey<DamageType> f_268722_ = key("in_wall");
    public static final ResourceKey<DamageType> f_268612_ = key("cramming");
    public static final ResourceKey<DamageType> f_268441_ = key("drown");
    public static final ResourceKey<DamageType> f_268585_ = key("fall");
    public static final ResourceKey<DamageType> f_268469_ = key("starve");
    public static final ResourceKey<DamageType> f_268566_ = key("player_attack");
    public static final ResourceKey<DamageType> f_268464_ = key("mob_attack");
    public static final ResourceKey<DamageType> f_268433_ = key("generic");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", name));
    }
}
