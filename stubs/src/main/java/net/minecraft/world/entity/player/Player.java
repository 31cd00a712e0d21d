// Stand-in for Minecraft's Player: inventory, abilities, sneaking and chat.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final String name;
    private boolean sneaking;

    /** The UUID comes from the name (as offline play does), so the server and client player share it. */
    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_20084_(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        // Vanilla also adds attack speed and luck; this stub sets only attack damage and movement
        // speed.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    /** sendSystemMessage: chat shown to this player. */
    public abstract void m_213846_(Component message);

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return sneaking;
    }

    /** Stand-in: presses or releases sneak. */
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.items[inventory.f_35977_];
            case OFFHAND -> inventory.offhand;
            default -> inventory.armor[slot.ordinal() - 2];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Stores the stack only; Minecraft also runs its equip handling, such as the equip sound.
        switch (slot) {
            case MAINHAND -> inventory.items[inventory.f_35977_] = stack;
            case OFFHAND -> inventory.offhand = stack;
            default -> inventory.armor[slot.ordinal() - 2] = stack;
        }
    }
}
