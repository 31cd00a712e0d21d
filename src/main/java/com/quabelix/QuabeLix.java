/*
 * Mod entry point. The constructor checks Mine and Slash availability first, then attaches the
 * entity, item and creative tab registers and two listeners to the mod event bus, and registers
 * the common and client config specs. Common setup later queues network registration and, only
 * when MnsCompat reports the mod usable, hooks DamageCapture into Mine and Slash damage events.
 */
package com.quabelix;

import com.quabelix.compat.MnsCompat;
import com.quabelix.compat.mns.DamageCapture;
import com.quabelix.net.ModNetwork;
import com.quabelix.reg.ModCreativeTabs;
import com.quabelix.reg.ModEntities;
import com.quabelix.reg.ModItems;
import com.robertx22.mine_and_slash.uncommon.effectdatas.DamageEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod body: registrations, listeners and configs.
 */
@Mod(QuabeLix.MOD_ID)
public class QuabeLix
{
    public static final String MOD_ID = "quabelix";

    /**
     * Puts a path under this mod's namespace; the renderer's texture and the client model layer
     * are both named through it.
     */
    public static ResourceLocation id(String path)
    {
        return new ResourceLocation(MOD_ID, path);
    }

    public QuabeLix()
    {
        // Probed before any register is touched.
        MnsCompat.probe();

        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.REGISTRY.register(bus);
        ModItems.REGISTRY.register(bus);
        ModCreativeTabs.REGISTRY.register(bus);

        bus.addListener(this::commonSetup);
        bus.addListener(ModEntities::onAttributeCreation);

        // COMMON and CLIENT are registered separately, so the client spec holds only the
        // per-player chat preference.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DummyConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, DummyClientConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event)
    {
        // enqueueWork defers network registration until the setup work is run on the main thread,
        // not inside the parallel setup handler.
        event.enqueueWork(ModNetwork::register);
        // Mine and Slash hands each hit's damage per element to the dummy's capture.
        if (MnsCompat.isUsable()) DamageEvent.addDamageListener(DamageCapture::onDamage);
    }
}
