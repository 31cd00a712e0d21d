// Stand-in for Forge's ForgeRegistries: the registries mods register into.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS =
        new IForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", "item")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES =
        new IForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", "entity_type")));
    /** Vanilla's creative tab registry, kept here so RegisterEvent can fill it. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new IForgeRegistry<>(Registries.f_279569_);

    /** Every registry, in the order the loader fires RegisterEvent for them. */
    public static List<IForgeRegistry<?>> all() { return List.of(ITEMS, ENTITY_TYPES, CREATIVE_MODE_TABS); }
}
