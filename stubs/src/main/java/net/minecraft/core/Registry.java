// Stand-in for Minecraft's Registry: only its type is used, to type the keys of registries.
package net.minecraft.core;

public interface Registry<T> {
}
