// Stand-in for Minecraft's ServerLevel: the integrated server's level, which keeps client twins in step.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** Stand-in: told of every entity added by addFreshEntity (the game makes its client twin). */
    public Consumer<Entity> onAdded;

    public ServerLevel() {
        super(false);
    }

    @Override
    public boolean m_7967_(Entity e) {
        addEntity(e);
        if (onAdded != null) onAdded.accept(e);
        return true;
    }

    /** Queued for the entity's client twin; delivered by syncTwins. */
    @Override
    public void m_7605_(Entity entity, byte event) {
        entity.queueEvent(event);
    }

    /**
     * Stand-in: after a server tick, brings the client level up to date: game time, each twin (same id)
     * through {@link Entity#syncTo}, and twins whose server entity is gone are removed.
     */
    public void syncTwins(ClientLevel client) {
        client.gameTime = gameTime;
        for (Entity e : entities()) {
            Entity twin = client.m_6815_(e.m_19879_());
            if (twin != null) e.syncTo(twin);
        }
        for (Entity twin : client.entities()) {
            Entity e = m_6815_(twin.m_19879_());
            if (e == null || e.m_213877_()) {
                twin.m_146870_();
                client.removeEntity(twin);
            }
        }
    }
}
