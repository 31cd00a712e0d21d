// Stand-in for Minecraft's Level: entities by id on a flat stone floor, game time, rules, and records of drops, sounds and game events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    /** A dropped item stack where it landed. */
    public record Drop(ItemStack stack, double x, double y, double z) {
    }

    /** A played sound. */
    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    /** A game event and who caused it (may be null). */
    public record Signal(GameEvent event, Entity source, BlockPos pos) {
    }

    /** isClientSide */
    public final boolean f_46443_;
    public long gameTime;
    public final List<Drop> drops = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Signal> gameEvents = new ArrayList<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final GameRules rules = new GameRules();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** Stand-in: one game tick. The server counts game time and checks despawns; removed entities leave. */
    public void tickLevel() {
        if (!f_46443_) gameTime++;
        for (Entity e : entities()) {
            if (!f_46443_ && !e.m_213877_()) e.m_6043_();
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    /** Stand-in: puts an entity into the level under its id. */
    public void addEntity(Entity e) {
        entities.put(e.m_19879_(), e);
    }

    /** Stand-in: takes an entity out of the level. */
    public void removeEntity(Entity e) {
        entities.remove(e.m_19879_(), e);
    }

    /** Stand-in: all entities, in the order they were added. */
    public List<Entity> entities() {
        return new ArrayList<>(entities.values());
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity e) {
        addEntity(e);
        return true;
    }

    /** getEntity by id */
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    /** players */
    public List<Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
        return out;
    }

    /** getPlayerByUUID */
    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** getEntities: those whose box touches {@code box}, other than {@code except}. */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (e != except && !e.m_213877_() && intersects(e.m_20191_(), box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    private static boolean intersects(AABB a, AABB b) {
        return a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_ && a.f_82289_ < b.f_82292_
                && a.f_82292_ > b.f_82289_ && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_;
    }

    /** getBlockState: stone at y <= 0, air above. */
    public BlockState m_8055_(BlockPos pos) {
        return pos.m_123342_() <= 0 ? BlockState.STONE : BlockState.AIR;
    }

    /** getCurrentDifficultyAt */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return rules;
    }

    /** gameEvent */
    public void m_142346_(Entity source, GameEvent event, BlockPos pos) {
        gameEvents.add(new Signal(event, source, pos));
    }

    /** playSound at the centre of a block. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, source, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, volume, pitch));
    }

    /** broadcastEntityEvent */
    public void m_7605_(Entity entity, byte event) {
    }
}
