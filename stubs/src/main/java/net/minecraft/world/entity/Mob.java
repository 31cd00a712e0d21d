// Stand-in for Minecraft's Mob: equipment slots, its server tick, and the mob hooks the mod overrides (persistence, despawning and spawn finalising do nothing here).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    private final ItemStack[] equipment = new ItemStack[EquipmentSlot.values().length];
    /** xpReward */
    protected int f_21364_ = 5;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        java.util.Arrays.fill(equipment, ItemStack.f_41583_);
        if (!level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_();
    }

    /** registerGoals: mobs here have no goals unless they add behaviour in m_8022_. */
    protected void m_8099_() {
    }

    /** The mob's own per-tick server step. */
    protected void m_8022_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && !m_6107_()) m_8022_();
    }

    /** setPersistenceRequired: mobs here never despawn anyway. */
    public void m_21530_() {
    }

    /** setCanPickUpLoot: mobs here pick nothing up anyway. */
    public void m_21553_(boolean value) {
    }

    /** checkDespawn: the only mob, the dummy, overrides it. */
    @Override
    public void m_6043_() {
    }

    /** shouldDespawnInPeaceful */
    protected boolean m_8028_() {
        return false;
    }

    /** removeWhenFarAway */
    public boolean m_6785_(double distanceSqr) {
        return true;
    }

    /** canBeLeashed */
    public boolean m_6573_(Player player) {
        return true;
    }

    /** finalizeSpawn: nothing to set up here. */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type,
                                  SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    /** interact: hands the click to mobInteract. */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** getEquipmentSlotForItem: armour to its slot, anything else to the main hand. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment[slot.ordinal()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment[slot.ordinal()] = stack == null ? ItemStack.f_41583_ : stack;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag gear = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!m_6844_(slot).m_41619_()) gear.m_128365_(slot.m_20751_(), m_6844_(slot).save());
        }
        tag.m_128365_("Equipment", gear);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        CompoundTag gear = tag.m_128469_("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (gear.m_128441_(slot.m_20751_())) m_8061_(slot, ItemStack.load(gear.m_128469_(slot.m_20751_())));
        }
    }
}
