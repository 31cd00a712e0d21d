package com.quabelix.entity;

import com.quabelix.DummyConfig;
import com.quabelix.client.ClientHooks;
import com.quabelix.compat.MnsCompat;
import com.quabelix.compat.mns.DamageCapture;
import com.quabelix.compat.mns.DummyAttack;
import com.quabelix.compat.mns.DummyStatCatalog;
import com.quabelix.compat.mns.MnsBridge;
import com.quabelix.net.ModNetwork;
import com.quabelix.net.S2CChatSummary;
import com.quabelix.net.S2CDummyStats;
import com.quabelix.reg.ModItems;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * The training dummy: it records the damage players deal to it, streams the
 * figures to them, and never dies.
 */
public class TrainingDummyEntity extends Mob {

    public static final Logger LOG = LogUtils.getLogger();

    /**
     * The client's only copy of the profile. It is rewritten wherever the server's profile changes
     * (setProfile, setAttackElement, loading), and getProfile decodes it on the client.
     */
    private static final EntityDataAccessor<CompoundTag> PROFILE =
            SynchedEntityData.m_135353_(TrainingDummyEntity.class, EntityDataSerializers.f_135042_);

    /** Server-computed values, delivered to the GUI. See {@link #getCalculated}. */
    private static final EntityDataAccessor<CompoundTag> CALCULATED =
            SynchedEntityData.m_135353_(TrainingDummyEntity.class, EntityDataSerializers.f_135042_);

    /**
     * Synced as an ordinal. The save file uses the constant's name instead, so reordering
     * DummyMovement changes only what clients decode, not saved dummies.
     */
    private static final EntityDataAccessor<Integer> MOVEMENT =
            SynchedEntityData.m_135353_(TrainingDummyEntity.class, EntityDataSerializers.f_135028_);

    /** Calculated stats are synced on their own, slower schedule. */
    private static final int CALC_SYNC_INTERVAL_TICKS = 20;

    /**
     * Compared against world time rather than a per-dummy counter, so every dummy streams on the
     * same ticks. At 5, that is four packets a second at 20 ticks per second.
     */
    private static final int SYNC_INTERVAL_TICKS = 5;

    /** Entity event that makes the client wobble the dummy. */
    private static final byte EVENT_HIT = 61;

    /** Server-side only; the client reads {@link #PROFILE} instead. */
    private DummyStatProfile profile = new DummyStatProfile();

    /** Has MNS been told about the dummy yet? Cleared on load. */
    private boolean initialised;

    /**
     * Kept on both sides. Clients update it from MOVEMENT in m_7350_, and the physics overrides
     * below read this field.
     */
    private DummyMovement movement = DummyMovement.ANCHORED;

    // --- server-side combat tracking -----------------------------------------

    /** Damage TAKEN, per attacking player, since the session was last reset. */
    private final Map<UUID, CombatSession> sessions = new HashMap<>();

    /** Damage TAKEN, per attacking player, since the last lull (Re-Measure). */
    private final Map<UUID, CombatSession> bursts = new HashMap<>();

    /** Damage THROWN BACK, per attacked player. See {@link #onIncomingHit}. */
    private final Map<UUID, CombatSession> defenseSessions = new HashMap<>();

    /** Players driving an auto-attack, and their ticks until the next swing. */
    private final Map<UUID, Integer> autoAttackers = new HashMap<>();

    public float pendingIncomingEhp;

    /** The most recent damage event recorded for this dummy. */
    private Object lastRecordedEvent;

    // --- client-only state ---------------------------------------------------

    public float wobble;
    /**
     * The value of wobble before the current client tick's decay.
     */
    public float wobbleOld;

    // --- client-side caches from the last stat packets -----------------------

    public S2CDummyStats.Readout readout;

    public S2CDummyStats.Live live;

    public S2CDummyStats.Incoming incoming;

    public boolean autoAttack;

    /** Auto-attack stops past this distance from the dummy. */
    private static final double AUTO_ATTACK_RANGE_SQR = 12.0 * 12.0;

    /** Clicks below this height open the GUI on its base page. */
    private static final double BASE_TOP = 0.6;

    public TrainingDummyEntity(EntityType<? extends TrainingDummyEntity> type, Level level) {
        super(type, level);
        m_21530_();
        f_21364_ = 0;
        m_21553_(false);
    }

    /**
     * The 1.0 given to f_22278_ matches what syncKnockbackResistance keeps for ANCHORED, the
     * starting mode.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1000.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22281_, 0.0);
    }

    // --------------------------------------------------------------------------
    // Synced data
    // --------------------------------------------------------------------------

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PROFILE, new CompoundTag());
        this.f_19804_.m_135372_(CALCULATED, new CompoundTag());
        // Starts as ANCHORED, the same as the movement field, so both sides agree before any sync.
        this.f_19804_.m_135372_(MOVEMENT, DummyMovement.ANCHORED.ordinal());
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Without this, clients would keep the field at ANCHORED whatever the server sets.
        if (MOVEMENT.equals(key)) {
            this.movement = DummyMovement.byOrdinal(this.f_19804_.m_135370_(MOVEMENT));
        }
    }

    /** The dummy's configuration, wherever it is running. */
    public DummyStatProfile getProfile() {
        // On the client, each call decodes the synced tag again.
        if (this.m_9236_().f_46443_) {
            return DummyStatProfile.load(this.f_19804_.m_135370_(PROFILE));
        }
        return this.profile;
    }

    /** The last server-computed value of a stat, or null before the first sync. */
    public Float getCalculated(String guid) {
        // An empty tag until the first syncCalculatedStats, so every stat reads null before then.
        CompoundTag tag = this.f_19804_.m_135370_(CALCULATED);
        return tag.m_128441_(guid) ? tag.m_128457_(guid) : null;
    }

    public void setProfile(DummyStatProfile newProfile) {
        this.profile = newProfile;
        this.f_19804_.m_135381_(PROFILE, newProfile.save());

        // Only the server re-registers with MNS. Without MNS, only the stored and synced profile
        // change.
        if (!this.m_9236_().f_46443_ && MnsCompat.isUsable()) {
            MnsBridge.initDummy(this, newProfile);
            // The sheet just changed, so the running figures describe a dummy
            // that no longer exists. Close every session quietly.
            this.resetAllSessions(false);
        }
    }

    /** Set the dummy's standing attack element, as the dummy GUI's editor does. */
    public void setAttackElement(String element) {
        // A null element is stored as "". Unlike setProfile, this neither re-registers with MNS
        // nor resets sessions.
        this.profile.attackElement = element == null ? "" : element;
        this.f_19804_.m_135381_(PROFILE, this.profile.save());
    }

    public DummyMovement getMovement() {
        return this.movement;
    }

    public void setMovement(DummyMovement value) {
        this.movement = value;
        this.f_19804_.m_135381_(MOVEMENT, value.ordinal());
        // Motion is zeroed at once, not on the next tick, when the new mode has no physics.
        if (!value.allowsPhysics()) {
            super.m_20256_(Vec3.f_82478_);
        }
    }

    // --------------------------------------------------------------------------
    // Persistence
    // --------------------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("DummyProfile", this.profile.save());
        tag.m_128359_("Movement", this.movement.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("DummyProfile")) {
            // Without a saved profile, the default profile and the empty synced tag are kept as
            // they are.
            this.profile = DummyStatProfile.load(tag.m_128469_("DummyProfile"));
            this.f_19804_.m_135381_(PROFILE, this.profile.save());
        }
        this.setMovement(DummyMovement.byName(tag.m_128461_("Movement")));
        // Re-register with MNS on the next tick.
        this.initialised = false;
    }

    // --------------------------------------------------------------------------
    // Tick
    // --------------------------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The argument is ignored by the override below, so this reapplies the movement mode's
        // gravity every tick.
        this.m_20242_(true);

        if (this.movement.allowsPhysics() == false) {
            this.m_20256_(Vec3.f_82478_);
        }

        // The same timer m_6469_ clears after each hit, cleared here every tick as well.
        this.f_20916_ = 0;

        if (this.m_9236_().f_46443_) {
            this.wobbleOld = this.wobble;
            // Starting from a hit's 1.0, decaying by 0.86 per tick drops below 0.001 after 46
            // ticks, and the wobble then snaps to exactly zero.
            this.wobble *= 0.86F;
            if (Math.abs(this.wobble) < 0.001F) {
                this.wobble = 0.0F;
            }
            return;
        }

        // Runs before the MNS check, so knockback follows the movement mode even without MNS.
        this.syncKnockbackResistance();

        if (!MnsCompat.isUsable()) return;

        if (!this.initialised) {
            MnsBridge.initDummy(this, this.profile);
            this.initialised = true;
        }

        // Reapplied every tick, and only after initDummy has run at least once.
        MnsBridge.applyOverrides(this, this.profile);

        if (this.f_19797_ % CALC_SYNC_INTERVAL_TICKS == 0) {
            this.syncCalculatedStats();
        }

        // Hits that were avoided before reaching the dummy. See DamageCapture.pollAvoidedHits.
        DamageCapture.pollAvoidedHits(this);

        this.tickSessions();
        this.tickAutoAttacks();
    }

    /** Anchored dummies resist all knockback; dummies with physics resist none. */
    private void syncKnockbackResistance() {
        final AttributeInstance attr = this.m_21051_(Attributes.f_22278_);
        if (attr == null) return;

        final double wanted = this.movement.allowsPhysics() ? 0.0 : 1.0;
        // Written only when it differs. The value is always exactly 0.0 or 1.0.
        if (attr.m_22115_() != wanted) {
            attr.m_22100_(wanted);
        }
    }

    /** Publish what MNS computed for the curated stats, for the GUI to show. */
    private void syncCalculatedStats() {
        final Map<String, Float> values =
                MnsBridge.readCalculatedStats(this, DummyStatCatalog.curatedFlat());

        // An empty read leaves the last published values in place, so getCalculated keeps
        // returning them.
        if (values.isEmpty()) return;

        final CompoundTag tag = new CompoundTag();
        values.forEach(tag::m_128350_);

        // Written only when some value changed.
        if (!tag.equals(this.f_19804_.m_135370_(CALCULATED))) {
            this.f_19804_.m_135381_(CALCULATED, tag);
        }
    }

    /** Streams the counters to anyone watching, and closes bursts that went idle. */
    private void tickSessions() {
        final long now = this.m_9236_().m_46467_();
        // A setting of 5 seconds gives 100 ticks. It is compared against the same world clock that
        // onCapturedHit stamps hits with.
        final int idleTicks = DummyConfig.CONFIG.IDLE_RESET_SECONDS.get() * 20;

        final var it = this.sessions.entrySet().iterator();
        while (it.hasNext()) {
            final var entry = it.next();

            final Player player = this.m_9236_().m_46003_(entry.getKey());
            // The session and burst go together. Defence sessions are pruned separately at the
            // end.
            if (!(player instanceof ServerPlayer sp) || !player.m_6084_()) {
                it.remove();
                this.bursts.remove(entry.getKey());
                continue;
            }

            final CombatSession burst = this.bursts.get(entry.getKey());
            // With no open burst, this player gets no periodic syncs until their next hit.
            if (burst == null) continue;

            // Strictly greater: with 100 idle ticks, a burst closes 101 ticks after its last hit.
            // A negative lastHitTick never closes.
            if (burst.lastHitTick >= 0 && now - burst.lastHitTick > idleTicks) {
                if (!burst.isEmpty()) {
                    ModNetwork.toPlayer(sp, new S2CChatSummary(DummyReport.summary(burst)));
                }
                // Removed before syncTo, so the packet carries no burst.
                this.bursts.remove(entry.getKey());
                this.syncTo(sp); // The idle zeros arrive with it.
                continue;
            }

            if (now % SYNC_INTERVAL_TICKS == 0) {
                this.syncTo(sp);
            }
        }

        // Defence sessions are dropped once their player is gone.
        this.defenseSessions.keySet().removeIf(id -> this.m_9236_().m_46003_(id) == null);
    }

    /** Has the dummy attack {@code player} once. */
    public void attackNow(ServerPlayer player) {
        if (!MnsCompat.isUsable()) {
            player.m_213846_(MnsCompat.disabledMessage());
            return;
        }
        DummyAttack.strike(this, player);
    }

    /** Turns the dummy's auto-attack on or off for one player. */
    public void setAutoAttack(ServerPlayer player, boolean on) {
        // Turning auto-attack off works even without MNS.
        if (on && !MnsCompat.isUsable()) {
            player.m_213846_(MnsCompat.disabledMessage());
            return;
        }
        // It swings on the next tick, then on the interval.
        if (on) {
            // A count of 1 drops to 0 on the next tickAutoAttacks, which strikes at once.
            this.autoAttackers.put(player.m_20148_(), 1);
        } else {
            this.autoAttackers.remove(player.m_20148_());
        }
        // Sent so the player's auto-attack flag updates straight away.
        this.syncTo(player);
    }

    public boolean isAutoAttacking(Player player) {
        return this.autoAttackers.containsKey(player.m_20148_());
    }

    /** Swings at every auto-attacked player still in range, on their own clock. */
    private void tickAutoAttacks() {
        if (this.autoAttackers.isEmpty()) return;

        // Read on every tick, so a new interval takes effect at each player's next reset. With 20,
        // a strike resets the count to 20 and the next strike comes 20 ticks later. Values of 1 or
        // less strike every tick.
        final int interval = DummyConfig.CONFIG.AUTO_ATTACK_INTERVAL_TICKS.get();
        final Iterator<Map.Entry<UUID, Integer>> it = this.autoAttackers.entrySet().iterator();

        while (it.hasNext()) {
            final var entry = it.next();
            final Player player = this.m_9236_().m_46003_(entry.getKey());

            // Stop once the player is gone, dead or out of range.
            if (!(player instanceof ServerPlayer sp) || !player.m_6084_()
                    || this.m_20280_(player) > AUTO_ATTACK_RANGE_SQR) {
                // Removed through the iterator because the map is being walked.
                it.remove();
                // Their readout should go dark now, not on the next unrelated sync.
                if (player instanceof ServerPlayer stillThere && player.m_6084_()) {
                    this.syncTo(stillThere);
                }
                continue;
            }

            final int remaining = entry.getValue() - 1;
            if (remaining > 0) {
                entry.setValue(remaining);
                continue;
            }

            entry.setValue(interval);

            DummyAttack.strike(this, sp);
        }
    }

    /** Records a hit the dummy dealt to {@code target}. */
    public void onIncomingHit(ServerPlayer target, HitRecord record) {
        // Keyed by the player the dummy attacked, and kept apart from the damage the dummy took.
        final CombatSession session = this.defenseSessions
                .computeIfAbsent(target.m_20148_(), id -> new CombatSession());
        session.record(record, this.m_9236_().m_46467_());
        this.syncTo(target);
    }

    /** Sends this dummy's full stats to one player. */
    private void syncTo(ServerPlayer player) {
        final UUID id = player.m_20148_();
        // Any of the three maps may have no entry for this player.
        ModNetwork.toPlayer(player, S2CDummyStats.of(this.m_19879_(),
                this.sessions.get(id), this.bursts.get(id), this.defenseSessions.get(id),
                this.autoAttackers.containsKey(id)));
    }

    // --------------------------------------------------------------------------
    // Damage capture (server)
    // --------------------------------------------------------------------------

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is only handled on the server. On the client it is always refused.
        if (this.m_9236_().f_46443_) return false;

        // Damage of this type removes the dummy outright.
        if (source.m_276093_(DamageTypes.f_268724_)) {
            this.m_146870_();
            return false;
        }

        // Any health loss this causes goes through m_21153_, which reports the loss rather than
        // applying it.
        final boolean result = super.m_6469_(source, amount);

        // Clear the hurt and invulnerability timers so the next hit registers at once.
        this.f_20916_ = 0;
        this.f_20917_ = 0;
        this.f_19802_ = 0;

        return result;
    }

    /** Health never drops: any loss is reported as fallback damage instead. */
    @Override
    public void m_21153_(float health) {
        final float current = this.m_21223_();

        // From 1000 health, a request for 940 reports 60 as fallback damage and leaves health at
        // 1000. Equal or higher values are applied normally.
        if (health < current) {
            if (!this.m_9236_().f_46443_ && MnsCompat.isUsable()) {
                DamageCapture.onFallbackDamage(this, current - health);
            }
            return;
        }

        super.m_21153_(health);
    }

    /** What, if anything, this dummy was last told about taking a hit. */
    public Object getLastRecordedEvent() {
        return this.lastRecordedEvent;
    }

    public void setLastRecordedEvent(Object event) {
        this.lastRecordedEvent = event;
    }

    public void onCapturedHit(ServerPlayer attacker, HitRecord record) {
        final long now = this.m_9236_().m_46467_();

        // The running session and the burst record the same hit with the same tick.
        this.sessions.computeIfAbsent(attacker.m_20148_(), id -> new CombatSession()).record(record, now);
        this.bursts.computeIfAbsent(attacker.m_20148_(), id -> new CombatSession()).record(record, now);

        // Event 61 reaches the client in m_7822_ and starts the wobble.
        this.m_9236_().m_7605_(this, EVENT_HIT);
        this.syncTo(attacker);
    }

    // --------------------------------------------------------------------------
    // Session management
    // --------------------------------------------------------------------------

    public void resetSession(ServerPlayer attacker, boolean announce) {
        final CombatSession old = this.sessions.remove(attacker.m_20148_());
        this.bursts.remove(attacker.m_20148_());
        this.defenseSessions.remove(attacker.m_20148_());

        // The chat summary covers the whole session, not just the latest burst.
        if (old != null && announce && !old.isEmpty()) {
            ModNetwork.toPlayer(attacker, new S2CChatSummary(DummyReport.summary(old)));
        }

        // Sent even when the player had no session, so their readout is always cleared.
        ModNetwork.toPlayer(attacker,
                S2CDummyStats.cleared(this.m_19879_(), this.autoAttackers.containsKey(attacker.m_20148_())));
    }

    private void resetAllSessions(boolean announce) {
        // A copy is taken because resetSession removes entries from sessions during the loop.
        final List<UUID> ids = new ArrayList<>(this.sessions.keySet());
        for (UUID id : ids) {
            if (this.m_9236_().m_46003_(id) instanceof ServerPlayer sp) {
                this.resetSession(sp, announce);
            }
        }
        // Clears whatever the loop could not reach: players the level no longer finds, and defence
        // sessions of players who never hit the dummy.
        this.sessions.clear();
        this.bursts.clear();
        this.defenseSessions.clear();
    }

    // --------------------------------------------------------------------------
    // Client events
    // --------------------------------------------------------------------------

    @Override
    public void m_7822_(byte id) {
        if (id == EVENT_HIT) {
            this.wobble = 1.0F;
        } else {
            super.m_7822_(id);
        }
    }

    // --------------------------------------------------------------------------
    // Interaction
    // --------------------------------------------------------------------------

    @Override
    public InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand hand) {
        // Where you hit the dummy decides which page the GUI opens on.
        final boolean hitBase = hitVec.f_82480_ < BASE_TOP;
        return this.rightClick(player, hand, hitBase);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // No hit position here, so the GUI opens on its default page.
        return this.rightClick(player, hand, false);
    }

    private InteractionResult rightClick(Player player, InteractionHand hand, boolean base) {
        // Off-hand clicks pass, so only the main hand acts.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        final ItemStack held = player.m_21120_(hand);
        final boolean client = this.m_9236_().f_46443_;

        // With m_6144_ true, an empty hand dismantles the dummy and returns its gear. Holding an
        // item does nothing.
        if (player.m_6144_()) {
            if (held.m_41619_()) {
                if (!client) this.dismantle(true);
                return InteractionResult.m_19078_(client);
            }
            return InteractionResult.PASS;
        }

        // Armour is put on the dummy instead of opening the GUI. Any other item falls through to
        // the GUI.
        final EquipmentSlot armourSlot = this.armourSlotFor(held);
        if (armourSlot != null) {
            if (!client) this.swapEquipment(player, hand, armourSlot);
            return InteractionResult.m_19078_(client);
        }

        // Only the client opens the screen, but both sides return CONSUME.
        if (client) ClientHooks.openDummyScreen(this, base);
        return InteractionResult.CONSUME;
    }

    private EquipmentSlot armourSlotFor(ItemStack stack) {
        if (stack.m_41619_()) return null;
        final EquipmentSlot slot = Mob.m_147233_(stack);
        // Hand slots give null, so held weapons never go onto the dummy this way.
        return slot.m_20743_() == EquipmentSlot.Type.ARMOR ? slot : null;
    }

    private void swapEquipment(Player player, InteractionHand hand, EquipmentSlot slot) {
        final ItemStack held = player.m_21120_(hand);
        // The worn piece is read before the slot is overwritten, then handed to the player.
        final ItemStack worn = this.m_6844_(slot);

        // Only a single piece is taken off the stack.
        this.m_8061_(slot, held.m_255036_(1));
        held.m_41774_(1);

        if (!worn.m_41619_()) player.m_150109_().m_150079_(worn);
        this.m_5496_(SoundEvents.f_11675_, 1.0F, 1.0F);
    }

    /** All equipment back into the player's inventory, leaving the dummy bare. */
    public void unequipAll(Player player) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            final ItemStack worn = this.m_6844_(slot);
            if (worn.m_41619_()) continue;
            // The slot is emptied before its stack is handed to the player.
            this.m_8061_(slot, ItemStack.f_41583_);
            player.m_150109_().m_150079_(worn);
        }
    }

    /** Removes the dummy, dropping the dummy item AND everything put on it when drops are enabled. */
    public void dismantle(boolean returnGear) {
        // When returnGear is false or the game rule is off, neither the item nor the gear is
        // dropped here. The sound and removal always happen.
        if (returnGear && this.m_9236_().m_46469_().m_46207_(GameRules.f_46136_)) {
            this.m_19983_(new ItemStack(ModItems.TRAINING_DUMMY.get()));
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                final ItemStack worn = this.m_6844_(slot);
                if (worn.m_41619_()) continue;
                this.m_19983_(worn);
                this.m_8061_(slot, ItemStack.f_41583_);
            }
        }
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11681_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        this.m_146870_();
    }

    @Override
    public ItemStack m_142340_() {
        return new ItemStack(ModItems.TRAINING_DUMMY.get());
    }

    // --------------------------------------------------------------------------
    // Immortality
    // --------------------------------------------------------------------------

    @Override
    public boolean m_21224_() {
        return false;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // If damage knocked it to zero anyway, the dummy still will not die.
    }

    @Override
    public void m_6074_() {
        // Routed through dismantle so the item and gear drop, subject to the same game rule.
        this.dismantle(true);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // This type always gets through; it removes the dummy in m_6469_.
        if (source.m_276093_(DamageTypes.f_268724_)) return false;

        // These types never damage the dummy. The check above comes first, so super cannot block
        // the removing type.
        return source.m_276093_(DamageTypes.f_268722_)
                || source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268441_)
                || source.m_276093_(DamageTypes.f_268585_)
                || source.m_276093_(DamageTypes.f_268469_)
                || super.m_6673_(source);
    }

    // --------------------------------------------------------------------------
    // Immobility
    // --------------------------------------------------------------------------

    @Override
    protected void m_8099_() {
        // No goals: the dummy does nothing on its own.
    }

    @Override
    protected void m_8022_() {}

    @Override
    public void m_20256_(Vec3 motion) {
        // Every motion write is zeroed unless the mode allows physics, including writes coming
        // from super.
        super.m_20256_(this.movement.allowsPhysics() ? motion : Vec3.f_82478_);
    }

    @Override
    public void m_147240_(double strength, double xRatio, double zRatio) {
        if (this.movement.allowsPhysics()) super.m_147240_(strength, xRatio, zRatio);
    }

    @Override
    public void m_5997_(double x, double y, double z) {
        if (this.movement.allowsPhysics()) super.m_5997_(x, y, z);
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        // Gated on allowsPulls rather than allowsPhysics.
        if (this.movement.allowsPulls()) {
            super.m_6021_(x, y, z);
        }
    }

    @Override
    public boolean m_6094_() {
        return this.movement.allowsPhysics();
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    protected boolean m_6107_() {
        return true;
    }

    @Override
    public void m_20242_(boolean noGravity) {
        // Gravity follows the movement mode, whatever is asked.
        super.m_20242_(!this.movement.allowsPhysics());
    }

    @Override
    public boolean m_20068_() {
        return !this.movement.allowsPhysics();
    }

    @Override
    public boolean m_6785_(double distanceSqr) {
        return false;
    }

    // --------------------------------------------------------------------------
    // Inanimate
    // --------------------------------------------------------------------------

    @Override
    public void m_6043_() {}

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_7840_(double fallDistance, boolean onGround, BlockState block, BlockPos pos) {}

    @Override
    public boolean m_6090_() {
        return true;
    }

    @Override
    public void m_5834_() {}

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean byPlayer) {}

    @Override
    public boolean m_6149_() {
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("entity.quabelix.training_dummy");
    }
}
