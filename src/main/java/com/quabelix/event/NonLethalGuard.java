package com.quabelix.event;

import com.quabelix.QuabeLix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps the player the dummy is swinging at on at least 1 health, while armed.
 */
@Mod.EventBusSubscriber(modid = QuabeLix.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NonLethalGuard {

    /** The player whose health is floored, or null when disarmed. */
    private static ServerPlayer armed;

    private NonLethalGuard() {}

    public static void arm(ServerPlayer player) {
        armed = player;
    }

    public static void disarm() {
        armed = null;
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        if (armed == null || event.getEntity() != armed) return;
        // The hit is cut to what leaves exactly 1 health; a player already on 1 takes nothing.
        final float room = Math.max(0.0F, armed.m_21223_() - 1.0F);
        if (event.getAmount() > room) event.setAmount(room);
    }
}
