// Stand-in for Minecraft's EntityDataSerializer: how a synced value is copied to the client.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** The value the client receives; mutable values are copied. */
    T copy(T value);
}
