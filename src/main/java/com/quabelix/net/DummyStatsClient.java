package com.quabelix.net;

import com.quabelix.DummyClientConfig;
import com.quabelix.entity.TrainingDummyEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Client side of the dummy packets. It needs the {@link Minecraft} class, so it is only reached
 * through DistExecutor on the client.
 */
public final class DummyStatsClient {

    private DummyStatsClient() {}

    /** Stores the packet's figures on the dummy it names, if the client knows that dummy. */
    public static void apply(S2CDummyStats packet) {
        final Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (mc.f_91073_.m_6815_(packet.entityId()) instanceof TrainingDummyEntity dummy) {
            dummy.readout = packet.readout();
            dummy.live = packet.live();
            dummy.incoming = packet.incoming();
            dummy.autoAttack = packet.autoAttack();
        }
    }

    static void showSummary(Component summary) {
        final Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && DummyClientConfig.CONFIG.CHAT_SUMMARY_ON_RESET.get()) {
            mc.f_91074_.m_213846_(summary);
        }
    }
}
