package com.quabelix.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * The stat build a dummy displays and presents to incoming damage. It carries
 * raw stat values keyed by stat GUID.
 *
 * <p>Level, rarity, attack element and affixes are kept apart from the flat stat
 * map.
 */
public class DummyStatProfile {

	private static final String NBT_LEVEL = "level";
	private static final String NBT_RARITY = "rarity";
	private static final String NBT_STATS = "stats";
	private static final String NBT_AFFIXES = "affixes";
	private static final String NBT_ATTACK_ELEMENT = "attackElement";

	/** The dummy's level, at least one when loaded. */
	public int level = 1;
	/** Rarity id, e.g. "common". */
	public String rarity = "common";
	/** Attack element id, or empty for none. */
	public String attackElement = "";
	/** Affix ids. */
	public final List<String> affixes = new ArrayList<>();
	/** Flat stat values keyed by stat GUID. Absent keys fall back to the caller's default. */
	public final Map<String, Float> overrides = new LinkedHashMap<>();

	/**
	 * The fallback applies only to absent keys. A stored 0, as NAKED writes, is returned as 0.
	 */
	public float get(String statGuid, float fallback) {
		Float v = overrides.get(statGuid);
		return v == null ? fallback : v;
	}

	public boolean has(String statGuid) {
		return overrides.containsKey(statGuid);
	}

	public void set(String statGuid, float rawValue) {
		overrides.put(statGuid, rawValue);
	}

	public void clearStats() {
		overrides.clear();
	}

	/**
	 * The list and map are new, so editing the copy leaves this profile untouched.
	 */
	public DummyStatProfile copy() {
		DummyStatProfile c = new DummyStatProfile();
		c.level = level;
		c.rarity = rarity;
		c.attackElement = attackElement;
		c.affixes.addAll(affixes);
		c.overrides.putAll(overrides);
		return c;
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_(NBT_LEVEL, level);
		tag.m_128359_(NBT_RARITY, rarity);
		tag.m_128359_(NBT_ATTACK_ELEMENT, attackElement);

		CompoundTag stats = new CompoundTag();
		// Each override is stored as a float tag named by its GUID.
		overrides.forEach(stats::m_128350_);
		tag.m_128365_(NBT_STATS, stats);

		ListTag affixTag = new ListTag();
		affixes.forEach(a -> affixTag.add(StringTag.m_129297_(a)));
		tag.m_128365_(NBT_AFFIXES, affixTag);
		return tag;
	}

	public static DummyStatProfile load(CompoundTag tag) {
		DummyStatProfile p = new DummyStatProfile();
		// A null or empty tag gives defaults: level 1, "common", no attack element.
		if (tag == null || tag.m_128456_())
			return p;
		// A missing or non-positive level becomes 1.
		p.level = Math.max(1, tag.m_128451_(NBT_LEVEL));
		String rarity = tag.m_128461_(NBT_RARITY);
		// An empty rarity keeps "common".
		if (!rarity.isEmpty())
			p.rarity = rarity;
		p.attackElement = tag.m_128461_(NBT_ATTACK_ELEMENT);

		CompoundTag stats = tag.m_128469_(NBT_STATS);
		for (String k : stats.m_128431_())
			p.overrides.put(k, stats.m_128457_(k));

		// 8 is the string tag type.
		for (Tag t : tag.m_128437_(NBT_AFFIXES, 8))
			p.affixes.add(t.m_7916_());
		return p;
	}
}
