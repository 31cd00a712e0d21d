package com.quabelix.net;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet carrying a damage summary for the attacker's chat.
 */
public record S2CChatSummary(Component summary) {

    public static void encode(S2CChatSummary packet, FriendlyByteBuf buf) {
        buf.m_130083_(packet.summary);
    }

    public static S2CChatSummary decode(FriendlyByteBuf buf) {
        return new S2CChatSummary(buf.m_130238_());
    }

    public static void handle(S2CChatSummary packet, Supplier<NetworkEvent.Context> ctx) {
        // Whether it is shown is the client's own preference, so the check happens there.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> DummyStatsClient.showSummary(packet.summary)));
        ctx.get().setPacketHandled(true);
    }
}
