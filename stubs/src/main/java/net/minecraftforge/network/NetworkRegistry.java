// Stand-in for Forge's NetworkRegistry: makes the named network channels.
package net.minecraftforge.network;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Set<ResourceLocation> NAMES = new LinkedHashSet<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        if (!NAMES.add(name)) throw new IllegalArgumentException("Network channel " + name + " made twice");
        return new SimpleChannel(name, version, clientAccepts, serverAccepts);
    }

    /** The names of the channels made so far, in order. */
    public static Set<ResourceLocation> channelNames() { return NAMES; }
}
