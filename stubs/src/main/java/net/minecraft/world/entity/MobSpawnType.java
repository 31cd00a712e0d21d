// Stand-in for Minecraft's MobSpawnType: how a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWN_EGG
}
