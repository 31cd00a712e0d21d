package com.quabelix.entity;

import net.minecraft.network.chat.Component;

/** How much the dummy is allowed to do, beyond standing where you put it. */
public enum DummyMovement {
	/** Cannot be moved or propelled at all. */
	ANCHORED("anchored"),
	/** Allows pulls, but no physics. */
	PULLS("pulls"),
	/** Allows pulls and physics. */
	FREE("free");

	private final String key;

	DummyMovement(String key) {
		this.key = key;
	}

	public boolean allowsPulls() {
		return this != ANCHORED;
	}

	public boolean allowsPhysics() {
		return this == FREE;
	}

	/** The next setting in the cycle, wrapping around. */
	public DummyMovement next() {
		DummyMovement[] all = values();
		// The order of the constants is the cycle order: FREE wraps back to ANCHORED.
		return all[(ordinal() + 1) % all.length];
	}

	public Component label() {
		return Component.m_237115_("quabelix.button.movement." + key);
	}

	/**
	 * Matches the constant name, such as "PULLS", not the lowercase key. Unknown names fall back
	 * to the most restrictive setting.
	 */
	public static DummyMovement byName(String name) {
		for (DummyMovement m : values())
			if (m.name().equals(name))
				return m;
		return ANCHORED;
	}

	/**
	 * Stored ordinals depend on the order of the constants, so reordering them changes what saved
	 * values load as.
	 */
	public static DummyMovement byOrdinal(int ordinal) {
		DummyMovement[] all = values();
		return ordinal >= 0 && ordinal < all.length ? all[ordinal] : ANCHORED;
	}
}
