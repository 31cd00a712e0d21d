package com.quabelix.entity;

import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

/** The observable result of one hit. */
public class HitRecord {

	public record Line(Component label, float multiplier) {
	}

	public enum Kind {
		HIT, AILMENT
	}

	/**
	 * Defaults to HIT. Ailment ticks must set AILMENT, or CombatSession counts them as hits.
	 */
	public Kind kind = Kind.HIT;

	/** Damage dealt across all elements. */
	public float total;
	public float baseDamage;
	public boolean crit;

	/** True when the hit was avoided entirely. */
	public boolean avoided;

	/** Plain name of whatever did this - a spell, a mob type, a player. */
	public Component sourceLabel = Component.m_237119_();

	/**
	 * Why nothing was taken, when the hit was avoided. False on an ordinary
	 * hit.
	 */
	public boolean dodged;
	public boolean blocked;
	/**
	 * CombatSession counts this only for records that were not avoided.
	 */
	public boolean wouldBeLethal;

	/** Effective health at the time of the hit. */
	public float ehpAtHit;

	public final Map<Elements, Float> byElement = new EnumMap<>(Elements.class);
	public final List<Line> lines = new ArrayList<>();

	/**
	 * Repeated elements add up rather than replace.
	 */
	public void addElement(Elements e, float amount) {
		byElement.merge(e, amount, Float::sum);
	}

	public boolean isHit() {
		return kind == Kind.HIT;
	}
}
