// Stand-in for Forge's SimpleChannel: each message is encoded into a buffer, decoded on the other side
// and handled there at once.
package net.minecraftforge.network.simple;

import com.mojang.logging.LogUtils;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import org.slf4j.Logger;

public class SimpleChannel {
    private static final Logger LOG = LogUtils.getLogger();

    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts, serverAccepts;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id) || byType.containsKey(type)) throw new IllegalArgumentException("Message " + id + " registered twice on " + name);
        Message<M> message = new Message<>(id, encoder, decoder, handler);
        byId.put(id, message);
        byType.put(type, message);
    }

    /** To the client of the target player; the integrated server has that one client only. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.target().get() == NetworkEvent.serverPlayer.get()) deliver(message, clientAccepts, null);
    }

    public <M> void sendToServer(M message) { deliver(message, serverAccepts, NetworkEvent.serverPlayer.get()); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object message, Predicate<String> receiverAccepts, ServerPlayer sender) {
        if (!receiverAccepts.test(version.get())) {
            LOG.warn("Channel {}: the other side refuses version {}, message dropped", name, version.get());
            return;
        }
        Message<M> out = (Message<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(out.id);
        out.encoder.accept((M) message, buf);
        Message<M> in = (Message<M>) byId.get(buf.m_130242_());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler.accept(in.decoder.apply(buf), () -> context);
        if (buf.readableBytes() > 0) LOG.warn("Channel {}: {} bytes of message {} left unread", name, buf.readableBytes(), in.id);
        if (!context.getPacketHandled()) LOG.warn("Channel {}: message {} was not marked handled", name, in.id);
    }
}
