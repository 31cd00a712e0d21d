/*
 * Checks that a DummyStatProfile survives an NBT save and load unchanged, and that copy shares no
 * affix list or override map with the original. It also checks that load replaces a missing or bad
 * tag with defaults, and how DummyMovement cycles and looks up its constants.
 */
package com.quabelix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class DummyStatProfileTest {

    @Test
    void saveAndLoadKeepEveryPartAndCopiesAreIndependent() {
        DummyStatProfile p = new DummyStatProfile();
        p.level = 42;
        p.rarity = "boss";
        p.attackElement = "fire";
        p.affixes.add("flaming");
        p.set("armor", 1500f);
        // A zero override is kept as set, unlike an absent stat, for which get returns the
        // caller's default.
        p.set("fire_resist", 0f);

        DummyStatProfile back = DummyStatProfile.load(p.save());
        // Comparing the two saved tags checks every saved field at once.
        assertEquals(p.save(), back.save());
        assertEquals(0f, back.get("fire_resist", -1f));
        assertEquals(-1f, back.get("cold_resist", -1f));

        DummyStatProfile copy = p.copy();
        // Clearing the copy must leave the original's one affix and two overrides.
        copy.affixes.clear();
        copy.overrides.clear();
        assertEquals(1, p.affixes.size());
        assertEquals(2, p.overrides.size());
    }

    @Test
    void missingOrBadValuesLoadAsDefaults() {
        // A null tag loads with level 1; below, a level of -5 and an empty rarity also fall back
        // to 1 and "common".
        assertEquals(1, DummyStatProfile.load(null).level);
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("level", -5);
        tag.m_128359_("rarity", "");
        DummyStatProfile p = DummyStatProfile.load(tag);
        assertEquals(1, p.level);
        assertEquals("common", p.rarity);
        assertFalse(p.has("armor"));
    }

    @Test
    void movementCyclesAndUnknownValuesFallBackToAnchored() {
        assertEquals(DummyMovement.PULLS, DummyMovement.ANCHORED.next());
        assertEquals(DummyMovement.FREE, DummyMovement.PULLS.next());
        assertEquals(DummyMovement.ANCHORED, DummyMovement.FREE.next());
        assertEquals(DummyMovement.FREE, DummyMovement.byName("FREE"));
        // byName matches exact constant names only, so lowercase "free" falls back to ANCHORED, as
        // does ordinal 7, past the three constants.
        assertEquals(DummyMovement.ANCHORED, DummyMovement.byName("free"));
        assertEquals(DummyMovement.ANCHORED, DummyMovement.byOrdinal(7));
    }
}
