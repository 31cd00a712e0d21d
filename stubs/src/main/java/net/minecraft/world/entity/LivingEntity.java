// Stand-in for Minecraft's LivingEntity: health (synced), attributes, hurt with Forge's LivingDamageEvent, knockback, death and equipment.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    /** hurtTime, counting down from hurtDuration after a hit */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** lastHurt: the amount of the last hit, which a hit within invulnerability must exceed */
    protected float f_20898_;
    /** yBodyRot */
    public float f_20883_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        attributes = new AttributeMap(supplier);
        m_21153_(m_21233_());
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    // --- attributes and health ---

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        return instance.m_22135_();
    }

    /** getHealth */
    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH);
    }

    /** setHealth, kept between 0 and the max */
    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && !m_21224_();
    }

    // --- damage ---

    /**
     * hurt: immune types and the client refuse; while more than 10 invulnerable ticks are left only the
     * part above the last hit lands, with no knockback; Forge's LivingDamageEvent may change the amount;
     * then health drops, the attacker knocks back, and at 0 health the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        boolean fresh = f_19802_ <= 10;
        if (!fresh && amount <= f_20898_) return false;
        LivingDamageEvent event = new LivingDamageEvent(this, source, fresh ? amount : amount - f_20898_);
        f_20898_ = amount;
        MinecraftForge.EVENT_BUS.post(event);
        if (fresh) {
            f_19802_ = 20;
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        m_5834_();
        m_21153_(m_21223_() - event.getAmount());
        Entity attacker = source.m_7639_();
        if (fresh && attacker != null) {
            m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** knockback away from (dx, dz), weakened by knockback resistance; a hop when on the ground. */
    public void m_147240_(double strength, double dx, double dz) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        if (resistance != null) strength *= 1.0 - resistance.m_22135_();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (strength <= 0 || len < 1.0E-5) return;
        Vec3 m = m_20184_();
        m_20256_(new Vec3(m.f_82479_ - dx / len * strength, m_20096_() ? m.f_82480_ + strength / 2 : m.f_82480_,
                m.f_82481_ - dz / len * strength));
    }

    /** causeFallDamage: one point per block beyond three. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    /** die: loot on the server. */
    public void m_6667_(DamageSource source) {
        if (m_9236_().f_46443_) return;
        m_7472_(source, 0, source.m_7639_() instanceof Player);
    }

    /** dropCustomDeathLoot: what the entity wears and holds. */
    protected void m_7472_(DamageSource source, int looting, boolean byPlayer) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (stack.m_41619_()) continue;
            m_19983_(stack);
            m_8061_(slot, ItemStack.f_41583_);
        }
    }

    /** shouldDropExperience */
    public boolean m_6149_() {
        return true;
    }

    // --- ticking ---

    /** isImmobile */
    protected boolean m_6107_() {
        return m_21224_();
    }

    /** tick: the hurt timer, and on the server motion and pushing pushable non-players aside. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        if (m_9236_().f_46443_) return;
        move();
        for (Entity e : m_9236_().m_6249_(this, m_20191_(), e -> e.m_6094_() && !(e instanceof Player))) {
            double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
            double len = Math.sqrt(dx * dx + dz * dz);
            if (len > 1.0E-4) e.m_5997_(dx / len * 0.05, 0, dz / len * 0.05);
        }
    }

    @Override
    public boolean m_6094_() {
        return m_6084_() && !m_5833_();
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    // --- rotation, equipment ---

    /** setYBodyRot */
    public void m_5618_(float rot) {
        f_20883_ = rot;
    }

    /** setYHeadRot: nothing here reads the head's turn. */
    public void m_5616_(float rot) {
    }

    /** getItemBySlot: the live stack, not a copy. */
    public abstract ItemStack m_6844_(EquipmentSlot slot);

    /** setItemSlot */
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // --- saving, twins ---

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20883_ = m_146908_();
    }

    @Override
    public void syncTo(Entity twin) {
        super.syncTo(twin);
        if (twin instanceof LivingEntity living) {
            living.f_20883_ = f_20883_;
            // Minecraft sends changed equipment to clients; here the twin's slots follow when they differ.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack mine = m_6844_(slot);
                ItemStack theirs = living.m_6844_(slot);
                if (mine.m_41720_() != theirs.m_41720_() || mine.m_41613_() != theirs.m_41613_()) {
                    living.m_8061_(slot, mine.m_255036_(mine.m_41613_()));
                }
            }
        }
    }
}
