// Stand-in for Minecraft's GameRules: the boolean game rules a level reads.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public record Key(String name, boolean defaultValue) {
    }

    /** doEntityDrops */
    public static final Key f_46136_ = new Key("doEntityDrops", true);

    private final Map<Key, Boolean> values = new HashMap<>();

    /** getBoolean */
    public boolean m_46207_(Key key) {
        return values.getOrDefault(key, key.defaultValue());
    }

    /** Stand-in: sets a rule, as the /gamerule command does. */
    public void set(Key key, boolean value) {
        values.put(key, value);
    }
}
