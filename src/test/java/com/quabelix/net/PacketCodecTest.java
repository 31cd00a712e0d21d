/*
 * Checks that the dummy's network packets survive a write and read through a Netty-backed
 * FriendlyByteBuf. roundTrip encodes a stats packet, decodes it and requires the buffer to be
 * fully read, so any byte written but not read fails the test. The helper hit builds a record with
 * one element, one multiplier line and a base damage of twice its total. The tests cover full
 * stats, absent parts and every action factory. They rely on the decoded packets and actions
 * comparing equal to the sent ones.
 */
package com.quabelix.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.quabelix.entity.CombatSession;
import com.quabelix.entity.DummyPreset;
import com.quabelix.entity.HitRecord;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class PacketCodecTest {

    private static S2CDummyStats roundTrip(S2CDummyStats packet) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        S2CDummyStats.encode(packet, buf);
        S2CDummyStats back = S2CDummyStats.decode(buf);
        assertEquals(0, buf.readableBytes());
        return back;
    }

    private static HitRecord hit(String source, float total, Elements element) {
        HitRecord r = new HitRecord();
        r.sourceLabel = Component.m_237113_(source);
        r.total = total;
        // Base damage is twice the total, so the last hit's base of 200 below comes from the
        // 100-damage Ice Spike.
        r.baseDamage = total * 2;
        r.addElement(element, total);
        r.lines.add(new HitRecord.Line(Component.m_237113_("Fire Resist 50%"), 0.5f));
        return r;
    }

    @Test
    void fullStatsSurviveTheWire() {
        CombatSession session = new CombatSession();
        session.record(hit("Fire Ball", 300, Elements.Fire), 20);
        session.record(hit("Ice Spike", 100, Elements.Cold), 60);
        CombatSession incoming = new CombatSession();
        HitRecord taken = hit("Basic Attack", 40, Elements.Physical);
        taken.wouldBeLethal = true;
        taken.ehpAtHit = 30;
        incoming.record(taken, 60);

        S2CDummyStats sent = S2CDummyStats.of(7, session, session, incoming, true);
        S2CDummyStats got = roundTrip(sent);

        assertEquals(7, got.entityId());
        assertEquals(true, got.autoAttack());
        assertEquals(sent.live(), got.live());
        assertEquals(400f, got.readout().total());
        // The hits were recorded at ticks 20 and 60: (60 - 20) / 20 ticks per second gives 2
        // seconds.
        assertEquals(2f, got.readout().durationSeconds());
        assertEquals(List.of("Fire Ball", "Ice Spike"),
                got.readout().sources().stream().map(s -> s.name().getString()).toList());
        assertEquals(sent.readout().elements(), got.readout().elements());
        assertEquals(sent.readout().sources().get(1).elements(), got.readout().sources().get(1).elements());
        assertEquals("Fire Resist 50%", got.readout().lastHitLines().get(0).label().getString());
        assertEquals(0.5f, got.readout().lastHitLines().get(0).multiplier());
        assertEquals(200f, got.readout().lastHitBase());
        // Ice Spike was recorded last, so its source, base and lines are the last-hit fields.
        assertEquals("Ice Spike", got.readout().lastHitSource().getString());
        assertEquals(1, got.incoming().lethal());
        assertEquals(true, got.incoming().lastHitLethal());
        assertEquals(30f, got.incoming().lastHitEhp());
        assertEquals(50f, got.incoming().throughput());
    }

    @Test
    void emptyPartsTravelAsAbsent() {
        // A null session and empty sessions all decode as null parts, not as empty readouts.
        S2CDummyStats got = roundTrip(S2CDummyStats.of(3, null, new CombatSession(), new CombatSession(), false));
        assertNull(got.readout());
        assertNull(got.live());
        assertNull(got.incoming());
        assertEquals(S2CDummyStats.cleared(3, false), roundTrip(S2CDummyStats.cleared(3, false)));
    }

    @Test
    void everyDummyActionSurvivesTheWire() {
        // Each action uses a different entity id, so a mix-up between actions or ids would break
        // the equality check.
        for (C2SDummyAction action : List.of(C2SDummyAction.cycleMovement(1),
                C2SDummyAction.preset(2, DummyPreset.MAX_RESIST), C2SDummyAction.level(3, 55),
                C2SDummyAction.rarity(4, "boss"), C2SDummyAction.reset(5), C2SDummyAction.unequip(6),
                C2SDummyAction.stat(7, "armor", 12.5f), C2SDummyAction.clearStat(8, "armor"),
                C2SDummyAction.toggleAffix(9, "flaming"), C2SDummyAction.attack(10),
                C2SDummyAction.toggleAuto(11), C2SDummyAction.attackElement(12, "cold"))) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            C2SDummyAction.encode(action, buf);
            assertEquals(action, C2SDummyAction.decode(buf));
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        S2CChatSummary.encode(new S2CChatSummary(Component.m_237113_("DPS: 5")), buf);
        assertEquals("DPS: 5", S2CChatSummary.decode(buf).summary().getString());
    }
}
