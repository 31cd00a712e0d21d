// Stand-in for Minecraft's ServerPlayer: the player on the integrated server; its chat goes to the client through chatSink.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Stand-in: where this player's chat goes (set by the game, to its client). */
    public Consumer<Component> chatSink;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public void m_213846_(Component message) {
        if (chatSink != null) chatSink.accept(message);
    }

    /** die: as on a server, the death is told in chat. */
    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        String by = source.m_7639_() == null ? "" : " to " + source.m_7639_().m_5446_().getString();
        m_213846_(Component.m_237113_(m_5446_().getString() + " died" + by));
    }
}
