// Stand-in for Minecraft's ClientLevel: the client's copy of the world, holding the twins of server entities.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** On the client an entity event is handled at once. */
    @Override
    public void m_7605_(Entity entity, byte event) {
        entity.m_7822_(event);
    }
}
