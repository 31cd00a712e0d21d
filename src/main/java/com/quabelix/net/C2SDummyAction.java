/*
 * Carries one edit or command from the dummy screens to the server as an entity id, an action, a
 * text argument and a number. Each factory fills only the fields its action uses and leaves the
 * others as "" or 0. encode writes the four fields in record order, and decode reads them back in
 * the same order, turning the ordinal back into an Action. handle queues the work: once the id
 * resolves to a TrainingDummyEntity in the sender's level, apply dispatches on the action. Every
 * profile edit goes through edit, which works on a copy.
 */
package com.quabelix.net;

import com.quabelix.entity.DummyPreset;
import com.quabelix.entity.DummyStatProfile;
import com.quabelix.entity.TrainingDummyEntity;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server packet: one button or field of the dummy screens, applied to the dummy with
 * the given entity id.
 */
public record C2SDummyAction(int entityId, Action action, String text, float value) {

    /**
     * Sent as its ordinal and rebuilt with values(), so both sides must share this exact order of
     * constants.
     */
    public enum Action {
        CYCLE_MOVEMENT, PRESET, LEVEL, RARITY, RESET, UNEQUIP, STAT, CLEAR_STAT, TOGGLE_AFFIX,
        ATTACK, TOGGLE_AUTO, ATTACK_ELEMENT
    }

    public static C2SDummyAction cycleMovement(int entityId) {
        return new C2SDummyAction(entityId, Action.CYCLE_MOVEMENT, "", 0);
    }

    public static C2SDummyAction preset(int entityId, DummyPreset preset) {
        return new C2SDummyAction(entityId, Action.PRESET, preset.id, 0);
    }

    /**
     * The level travels in the float field, and apply truncates it back to an int with a cast.
     */
    public static C2SDummyAction level(int entityId, int level) {
        return new C2SDummyAction(entityId, Action.LEVEL, "", level);
    }

    public static C2SDummyAction rarity(int entityId, String rarity) {
        return new C2SDummyAction(entityId, Action.RARITY, rarity, 0);
    }

    public static C2SDummyAction reset(int entityId) {
        return new C2SDummyAction(entityId, Action.RESET, "", 0);
    }

    public static C2SDummyAction unequip(int entityId) {
        return new C2SDummyAction(entityId, Action.UNEQUIP, "", 0);
    }

    /**
     * guid goes in the text field and names the stat whose override becomes value.
     */
    public static C2SDummyAction stat(int entityId, String guid, float value) {
        return new C2SDummyAction(entityId, Action.STAT, guid, value);
    }

    public static C2SDummyAction clearStat(int entityId, String guid) {
        return new C2SDummyAction(entityId, Action.CLEAR_STAT, guid, 0);
    }

    public static C2SDummyAction toggleAffix(int entityId, String guid) {
        return new C2SDummyAction(entityId, Action.TOGGLE_AFFIX, guid, 0);
    }

    public static C2SDummyAction attack(int entityId) {
        return new C2SDummyAction(entityId, Action.ATTACK, "", 0);
    }

    public static C2SDummyAction toggleAuto(int entityId) {
        return new C2SDummyAction(entityId, Action.TOGGLE_AUTO, "", 0);
    }

    public static C2SDummyAction attackElement(int entityId, String element) {
        return new C2SDummyAction(entityId, Action.ATTACK_ELEMENT, element, 0);
    }

    public static void encode(C2SDummyAction packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        // Only the ordinal is written; decode indexes Action.values() with it.
        buf.m_130130_(packet.action.ordinal());
        buf.m_130070_(packet.text);
        buf.writeFloat(packet.value);
    }

    public static C2SDummyAction decode(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, which matches encode's order of id,
        // action, text, value.
        return new C2SDummyAction(buf.m_130242_(), Action.values()[buf.m_130242_()], buf.m_130277_(), buf.readFloat());
    }

    public static void handle(C2SDummyAction packet, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read before the work is queued. It can be null, and the queued check
        // covers that.
        final ServerPlayer sender = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            // Only a dummy in the sender's own level can be reached by its id.
            if (sender != null && sender.m_9236_().m_6815_(packet.entityId) instanceof TrainingDummyEntity dummy) {
                packet.apply(sender, dummy);
            }
        });
        // Marked handled at once, although the change itself runs later from the queue.
        ctx.get().setPacketHandled(true);
    }

    void apply(ServerPlayer sender, TrainingDummyEntity dummy) {
        switch (action) {
            // next() steps ANCHORED to PULLS to FREE and back to ANCHORED.
            case CYCLE_MOVEMENT -> dummy.setMovement(dummy.getMovement().next());
            // The preset is found by the id its factory put in text, and is built for the sender.
            case PRESET -> dummy.setProfile(DummyPreset.byId(text).build(sender));
            case LEVEL -> edit(dummy, p -> p.level = (int) value);
            case RARITY -> edit(dummy, p -> p.rarity = text);
            case RESET -> dummy.resetSession(sender, true);
            case UNEQUIP -> dummy.unequipAll(sender);
            case STAT -> edit(dummy, p -> p.set(text, value));
            // Removing an override that is absent changes nothing, but the dummy still gets a
            // fresh copy through setProfile.
            case CLEAR_STAT -> edit(dummy, p -> p.overrides.remove(text));
            // A second toggle of the same affix takes it off again.
            case TOGGLE_AFFIX -> edit(dummy, p -> {
                // remove reports false when the affix was absent, and only then is it added. For
                // example, a toggle for "flaming" adds it to a profile without it, and a second
                // toggle removes it.
                if (!p.affixes.remove(text)) p.affixes.add(text);
            });
            case ATTACK -> dummy.attackNow(sender);
            // Reads this sender's current auto-attack state and sets the opposite.
            case TOGGLE_AUTO -> dummy.setAutoAttack(sender, !dummy.isAutoAttacking(sender));
            case ATTACK_ELEMENT -> dummy.setAttackElement(text);
        }
    }

    /** Changes a copy of the profile, so setProfile sees a new sheet and re-registers the dummy. */
    private static void edit(TrainingDummyEntity dummy, Consumer<DummyStatProfile> change) {
        // The live profile is never changed in place; setProfile only ever receives a separate
        // object.
        final DummyStatProfile profile = dummy.getProfile().copy();
        change.accept(profile);
        dummy.setProfile(profile);
    }
}
