/*
 * Checks CombatSession's tallies by calling record with HitRecords from hit and a game tick as the
 * second argument. The first test traces two direct hits and one ailment tick. The second covers
 * an avoided hit and a would-be-lethal hit. The third covers the one-second floor on duration and
 * what clear resets. DummyReportTest reuses hit.
 */
package com.quabelix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class CombatSessionTest {

    /**
     * Builds a hit whose whole total sits in one element, labelled with its source as a literal
     * component.
     */
    static HitRecord hit(String source, float total, Elements element, boolean crit) {
        HitRecord r = new HitRecord();
        r.sourceLabel = Component.m_237113_(source);
        r.total = total;
        r.crit = crit;
        r.addElement(element, total);
        return r;
    }

    @Test
    void hitsTicksAndCritsAddUpPerSessionAndSource() {
        CombatSession s = new CombatSession();
        s.record(hit("Fire Ball", 300, Elements.Fire, true), 100);
        s.record(hit("Fire Ball", 100, Elements.Fire, false), 110);
        HitRecord tick = hit("Burn", 500, Elements.Fire, false);
        tick.kind = HitRecord.Kind.AILMENT;
        s.record(tick, 160);

        // The ailment tick is not a hit, so only the two Fire Ball records count.
        assertEquals(2, s.hits);
        assertEquals(1, s.crits);
        // One crit out of two hits is 50 percent; the tick is not in the divisor.
        assertEquals(50f, s.critRate());
        assertEquals(1, s.ailmentTicks);
        // 300 + 100 + 500 = 900: the tick's damage still adds to the total and to its element.
        assertEquals(900f, s.total);
        assertEquals(900f, s.byElement.get(Elements.Fire));
        // An ailment tick never sets the session's biggest hit, but does set its source's.
        assertEquals(300f, s.biggestHit);
        // Sources are ranked by damage, so Burn's 500 comes before Fire Ball's 400.
        assertEquals("Burn", s.sourcesByDamage().get(0).name.getString());
        assertTrue(s.sourcesByDamage().get(0).isAilment());
        assertEquals(500f, s.sourcesByDamage().get(0).biggest);
        // Ticks 100 to 160 span 60 ticks, which is 3 seconds, so DPS is 900 / 3 = 300.
        assertEquals(3f, s.durationSeconds());
        assertEquals(300f, s.dps());
        // The share is a percentage: 500 of 900 is about 55.6.
        assertEquals(500f * 100f / 900f, s.ailmentShare(), 0.001f);
    }

    @Test
    void avoidedHitsCountButAddNoDamageAndAreNeverLethal() {
        CombatSession s = new CombatSession();
        HitRecord dodged = hit("Basic Attack", 999, Elements.Physical, true);
        dodged.avoided = true;
        dodged.dodged = true;
        dodged.wouldBeLethal = true;
        s.record(dodged, 5);
        HitRecord lethal = hit("Basic Attack", 50, Elements.Physical, false);
        lethal.wouldBeLethal = true;
        s.record(lethal, 6);

        assertEquals(1, s.avoided);
        assertEquals(1, s.dodged);
        assertEquals(0, s.blocked);
        // The dodged hit's lethal flag is not counted; only the landed 50 adds to lethal.
        assertEquals(1, s.lethal);
        assertEquals(1, s.hits);
        assertEquals(0, s.crits);
        // The avoided 999 adds nothing, so the total is just the landed 50.
        assertEquals(50f, s.total);
        assertEquals(1, s.bySource.get("Basic Attack").avoided);
    }

    @Test
    void aShortSessionCountsAsOneSecondAndClearEmptiesIt() {
        CombatSession s = new CombatSession();
        assertTrue(s.isEmpty());
        s.record(hit("Fire Ball", 500, Elements.Fire, false), 100);
        s.record(hit("Fire Ball", 500, Elements.Fire, false), 110);
        // Ticks 100 to 110 are half a second, raised to the one-second floor, so DPS is 1000 / 1.
        assertEquals(1f, s.durationSeconds());
        assertEquals(1000f, s.dps());

        s.clear();
        assertTrue(s.isEmpty());
        assertEquals(0f, s.total);
        assertTrue(s.bySource.isEmpty());
        assertNull(s.lastHit);
        // With nothing recorded, the duration still reports the one-second floor.
        assertEquals(1f, s.durationSeconds());
    }
}
