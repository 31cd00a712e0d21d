// Stand-in for Minecraft's DifficultyInstance: the difficulty felt at a place in the level (nothing here reads it).
package net.minecraft.world;

public class DifficultyInstance {
}
