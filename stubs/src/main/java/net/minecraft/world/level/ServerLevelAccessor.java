// Stand-in for Minecraft's ServerLevelAccessor: the server level as given to finalizeSpawn (a marker here).
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
