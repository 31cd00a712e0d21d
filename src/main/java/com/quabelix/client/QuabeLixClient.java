/*
 * Client-only mod bus subscriber that registers the dummy's model layer and its renderer. The
 * layer registered under DUMMY is the one TrainingDummyRenderer bakes its model from, so both must
 * use this same location.
 */
package com.quabelix.client;

import com.quabelix.QuabeLix;
import com.quabelix.reg.ModEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = QuabeLix.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class QuabeLixClient
{
    public static final ModelLayerLocation DUMMY =
        new ModelLayerLocation(QuabeLix.id("training_dummy"), "main");

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event)
    {
        event.registerLayerDefinition(DUMMY, TrainingDummyModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        // TRAINING_DUMMY.get() is only called inside this event, after the entity register
        // attached in QuabeLix has been filled.
        event.registerEntityRenderer(ModEntities.TRAINING_DUMMY.get(), TrainingDummyRenderer::new);
    }
}
