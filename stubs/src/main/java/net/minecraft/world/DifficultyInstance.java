// Stand-in for Minecraft's DifficultyInstance: the difficulty felt at a place in the level.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effective;

    public DifficultyInstance(float effective) {
        this.effective = effective;
    }
}
