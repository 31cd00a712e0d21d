/*
 * Checks DummyReport's number formatting and its chat summary. num gives a grouped whole number,
 * num1 gives one decimal, and compact switches to k, M and B suffixes for larger values. The
 * summary built from a CombatSession must be repeatable. It must also keep its sources and element
 * shares when built from the readout that S2CDummyStats.of produces.
 */
package com.quabelix.entity;

import static com.quabelix.entity.CombatSessionTest.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quabelix.net.S2CDummyStats;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import org.junit.jupiter.api.Test;

class DummyReportTest {

    @Test
    void numbersAreGroupedAndCompacted() {
        // 1234.5 comes out as 1,234, so this half is not rounded up.
        assertEquals("1,234", DummyReport.num(1234.5f));
        assertEquals("2.5", DummyReport.num1(2.46f));
        // 9,999 is still plain and grouped; 12,345 gets a suffix with one decimal.
        assertEquals("9,999", DummyReport.compact(9999f));
        assertEquals("12.3k", DummyReport.compact(12_345f));
        assertEquals("1.5M", DummyReport.compact(1_500_000f));
        assertEquals("2.0B", DummyReport.compact(2_000_000_000f));
    }

    @Test
    void summaryListsElementsAndSourcesOnlyWhenThereAreSeveral() {
        CombatSession one = new CombatSession();
        // With one element and one source, the source list is left out, so "Fire Ball" must not
        // appear.
        one.record(hit("Fire Ball", 300, Elements.Fire, true), 0);
        String single = DummyReport.summary(one).getString();
        assertTrue(single.contains("300"), single);
        assertTrue(single.contains("Fire: 300 (100.0%)"), single);
        assertFalse(single.contains("Fire Ball"), single);

        CombatSession two = new CombatSession();
        two.record(hit("Fire Ball", 300, Elements.Fire, true), 0);
        // Ticks 0 to 40 make the session 2 seconds long.
        two.record(hit("Ice Spike", 100, Elements.Cold, false), 40);
        HitRecord dodged = hit("Ice Spike", 0, Elements.Cold, false);
        dodged.avoided = true;
        two.record(dodged, 40);
        String both = DummyReport.summary(two).getString();
        assertTrue(both.contains("Fire Ball"), both);
        // Cold's 100 of the 400 total is 25.0%; the dodged record adds no damage.
        assertTrue(both.contains("Cold: 100 (25.0%)"), both);
        // Each source's DPS divides by the whole session's 2 seconds.
        assertTrue(both.contains("150"), both);
        assertTrue(both.contains("50.0%"), both);
        // Building the summary twice must give the same text.
        assertEquals(both, DummyReport.summary(two).getString());

        // The readout is built for entity id 1 with two nulls and false as the other arguments,
        // and its summary must still name sources and element shares.
        S2CDummyStats.Readout readout = S2CDummyStats.of(1, two, null, null, false).readout();
        String fromPacket = DummyReport.summary(readout).getString();
        assertTrue(fromPacket.contains("Ice Spike") && fromPacket.contains("Cold: 100 (25.0%)"), fromPacket);
    }
}
