package com.quabelix.net;

import com.quabelix.QuabeLix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel: dummy stats and chat summaries to the client, dummy actions to the server.
 */
public final class ModNetwork {

    private static final String VERSION = "1";

    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            QuabeLix.id("main"), () -> VERSION, VERSION::equals, VERSION::equals);

    private ModNetwork() {}

    /** Run once from common setup; the ids follow the order below. */
    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, S2CDummyStats.class,
                S2CDummyStats::encode, S2CDummyStats::decode, S2CDummyStats::handle);
        CHANNEL.registerMessage(id++, S2CChatSummary.class,
                S2CChatSummary::encode, S2CChatSummary::decode, S2CChatSummary::handle);
        CHANNEL.registerMessage(id, C2SDummyAction.class,
                C2SDummyAction::encode, C2SDummyAction::decode, C2SDummyAction::handle);
    }

    public static void toPlayer(ServerPlayer player, Object message) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static void toServer(Object message) {
        CHANNEL.sendToServer(message);
    }
}
