// Stand-in for Minecraft's GameRules: the boolean game rules a level reads.
package net.minecraft.world.level;

public class GameRules {
    public record Key(String name, boolean defaultValue) {
    }

    /** doEntityDrops */
    public static final Key f_46136_ = new Key("doEntityDrops", true);

    /** getBoolean: every rule keeps its default here. */
    public boolean m_46207_(Key key) {
        return key.defaultValue();
    }
}
