// Stand-in for Minecraft's BlockState: the flat world has only stone (y <= 0) and air (y >= 1).
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState STONE = new BlockState("stone", false);
    public static final BlockState AIR = new BlockState("air", true);

    private final String name;
    private final boolean replaceable;

    private BlockState(String name, boolean replaceable) {
        this.name = name;
        this.replaceable = replaceable;
    }

    /** canBeReplaced: air can be built into, stone cannot. */
    public boolean m_247087_() {
        return replaceable;
    }

    @Override
    public String toString() {
        return name;
    }
}
