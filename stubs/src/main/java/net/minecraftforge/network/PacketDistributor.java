// Stand-in for Forge's PacketDistributor: who a server message goes to (here: one player).
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(target); }

    /** target: the player the message is for. */
    public record PacketTarget(Supplier<?> target) {
    }
}
