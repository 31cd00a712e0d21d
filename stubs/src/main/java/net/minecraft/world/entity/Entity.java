// Stand-in for Minecraft's Entity: id, position, motion, synced data, save/load, and the hooks the mod overrides.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private boolean noGravity, onGround, removed, synced;
    private final List<Byte> queuedEvents = new ArrayList<>();
    protected float fallDistance;
    /** tickCount */
    public int f_19797_;
    /** invulnerableTime: set to 20 by a hit that lands in full, counted down each tick */
    public int f_19802_;
    /** entityData */
    protected final SynchedEntityData f_19804_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    // --- identity ---

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getDisplayName: the entity type's name. */
    public Component m_5446_() {
        return Component.m_237115_(type.m_20675_());
    }

    // --- position and motion ---

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo with rotation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return motion;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    /** push: adds to the motion. */
    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(motion.m_82520_(dx, dy, dz));
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.m_20678_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.m_20679_();
    }

    /** getBoundingBox: the type's size standing at the position. */
    public AABB m_20191_() {
        double r = m_20205_() / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + m_20206_(), z + r);
    }

    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /**
     * Stand-in: one step of motion on the flat floor (its top is y = 1): gravity unless m_20068_,
     * landing, fall checks through m_7840_, then drag through m_20256_.
     */
    protected void move() {
        Vec3 m = motion;
        double my = m_20068_() ? m.f_82480_ : m.f_82480_ - 0.08;
        if (m.f_82479_ == 0 && m.f_82481_ == 0 && my == 0 && (onGround || m_20068_())) return;
        double ny = y + my;
        boolean ground = ny <= 1.0;
        if (ground) ny = 1.0;
        double dy = ny - y;
        m_6034_(x + m.f_82479_, ny, z + m.f_82481_);
        onGround = ground;
        BlockPos below = new BlockPos((int) Math.floor(x), (int) Math.floor(y) - 1, (int) Math.floor(z));
        m_7840_(dy, ground, level.m_8055_(below), below);
        double drag = ground ? 0.55 : 0.91;
        m_20256_(new Vec3(m.f_82479_ * drag, ground ? 0.0 : my * 0.98, m.f_82481_ * drag));
    }

    /** checkFallDamage: falling adds up; landing hurts through m_142535_. */
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0) m_142535_(fallDistance, 1.0F, new DamageSource(DamageTypes.f_268585_));
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
    }

    /** causeFallDamage: plain entities take none. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    // --- ticking and life ---

    /** tick */
    public void m_8119_() {
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
    }

    /** checkDespawn: plain entities never despawn. */
    public void m_6043_() {
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
    }

    /** kill */
    public void m_6074_() {
        m_146870_();
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        m_5834_();
        return false;
    }

    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        return removed;
    }

    /** markHurt: nothing here reads the mark. */
    protected void m_5834_() {
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** isPushedByFluid (the flat world has no fluids). */
    public boolean m_6063_() {
        return true;
    }

    /** isIgnoringBlockTriggers */
    public boolean m_6090_() {
        return false;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    // --- interaction, sounds, drops ---

    /** interactAt: a right-click at a point on the entity, relative to its feet. */
    public InteractionResult m_7111_(Player player, Vec3 hit, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** interact: a right-click when interactAt passed. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** getPickResult */
    public ItemStack m_142340_() {
        return null;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playSound at the entity. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.sounds.add(new Level.Sound(sound, m_5720_(), x, y, z, volume, pitch));
    }

    /** spawnAtLocation: recorded in the level's drops (server only). */
    public void m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return;
        level.drops.add(new Level.Drop(stack.m_41777_(), x, y, z));
    }

    // --- synced data, events, twins ---

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /** handleEntityEvent */
    public void m_7822_(byte event) {
    }

    /** Stand-in: an entity event waiting for the client twin. */
    public void queueEvent(byte event) {
        queuedEvents.add(event);
    }

    /** Stand-in: copies position, rotation and motion to the client twin, then changed data (all of it the first time) and queued events. */
    public void syncTo(Entity twin) {
        twin.x = x;
        twin.y = y;
        twin.z = z;
        twin.yRot = yRot;
        twin.xRot = xRot;
        twin.motion = motion;
        twin.onGround = onGround;
        f_19804_.sendChanges(twin.f_19804_, !twin.synced);
        twin.synced = true;
        for (byte b : queuedEvents) twin.m_7822_(b);
        queuedEvents.clear();
    }

    // --- saving ---

    /** Stand-in: the entity's save tag (type id, position, rotation, UUID, then m_7380_). */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (key != null) tag.m_128359_("id", key.toString());
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    /** Stand-in: reads what save wrote, then m_7378_. */
    public void load(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        if (tag.m_128441_("UUID")) uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id;
    }
}
