package com.quabelix.entity;

import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * Cumulative record of incoming damage. It starts filling on the first hit and
 * keeps going until it is cleared.
 */
public class CombatSession {

	/** One attacker's share of the session. */
	public static class SourceStats {
		public final Component name;
		public final Map<Elements, Float> byElement = new EnumMap<>(Elements.class);
		public float total;
		public float biggest;
		public int hits;
		public int crits;
		public int avoided;
		/** How many ticks of that attacker's ailments, instead of hits. */
		public int ticks;
		public long firstHitTick = -1;
		public long lastHitTick = -1;

		SourceStats(Component name) {
			this.name = name;
		}

		/** A source that only ticked and never landed a hit. */
		public boolean isAilment() {
			return hits == 0 && ticks > 0;
		}

		/** What went into the average: hits for direct attacks, ticks for ailments. */
		public int instances() {
			return hits + ticks;
		}

		public float average() {
			int n = instances();
			return n == 0 ? 0 : total / n;
		}

		public float critRate() {
			return hits == 0 ? 0 : crits * 100f / hits;
		}

		public float windowSeconds() {
			if (firstHitTick < 0) return 0;
			// Ticks run at 20 per second, so a first tick of 100 and a last of 160 give 3.0
			// seconds. A single record gives 0.
			return (lastHitTick - firstHitTick) / 20f;
		}
	}

	/** Damage per element. */
	public final Map<Elements, Float> byElement = new EnumMap<>(Elements.class);
	/** Damage per attacker, keyed by its plain name. */
	public final Map<String, SourceStats> bySource = new LinkedHashMap<>();
	public float total;
	public float biggestHit;
	public int hits;
	public int crits;
	public int avoided;
	public float ailmentTotal;
	/** How many recorded entries were ailment ticks. */
	public int ailmentTicks;

	/** Avoided hits that were dodged or blocked. */
	public int dodged;
	public int blocked;
	/** Hits flagged as lethal. */
	public int lethal;

	public long firstHitTick = -1;
	public long lastHitTick = -1;
	public HitRecord lastHit;

	public boolean isEmpty() {
		return hits == 0 && avoided == 0 && ailmentTicks == 0;
	}

	public void record(HitRecord r, long gameTick) {
		lastHit = r;
		lastHitTick = gameTick;
		if (firstHitTick < 0) firstHitTick = gameTick;

		// Keyed by the plain text, so labels with the same text but different styling share one
		// entry. The component kept is the one from the first record.
		SourceStats s = bySource.computeIfAbsent(r.sourceLabel.getString(),
				k -> new SourceStats(r.sourceLabel));
		if (s.firstHitTick < 0) s.firstHitTick = gameTick;
		s.lastHitTick = gameTick;

		// Avoided records still extend the session window and create the source entry, but add no
		// damage. Returning here means an avoided record never counts as lethal.
		if (r.avoided) {
			avoided++;
			s.avoided++;
			if (r.dodged)
				dodged++;
			if (r.blocked)
				blocked++;
			return;
		}
		if (r.wouldBeLethal)
			lethal++;
		if (r.isHit()) {
			hits++;
			s.hits++;
			if (r.crit) {
				crits++;
				s.crits++;
			}
			// Only direct hits can set the session's biggest hit, while a source's biggest, below,
			// also takes ailment ticks.
			biggestHit = Math.max(biggestHit, r.total);
		} else {
			ailmentTicks++;
			ailmentTotal += r.total;
			s.ticks++;
		}
		total += r.total;
		s.total += r.total;
		s.biggest = Math.max(s.biggest, r.total);
		r.byElement.forEach((e, v) -> {
			byElement.merge(e, v, Float::sum);
			s.byElement.merge(e, v, Float::sum);
		});
	}

	/** Attackers ordered by damage, biggest first. */
	public List<SourceStats> sourcesByDamage() {
		List<SourceStats> list = new ArrayList<>(bySource.values());
		// Descending by total. List.sort is stable, so ties keep the order sources first appeared.
		list.sort((a, b) -> Float.compare(b.total, a.total));
		return list;
	}

	/** How many seconds the session has been running, at least one. */
	public float durationSeconds() {
		if (firstHitTick < 0)
			return 1;
		// The one-second floor keeps dps finite on a single hit. For example, 500 damage over 10
		// ticks is 0.5s, raised to 1, so dps is 500.
		return Math.max(1, (lastHitTick - firstHitTick) / 20f);
	}

	public float dps() {
		return total / durationSeconds();
	}

	public float critRate() {
		return hits == 0 ? 0 : crits * 100f / hits;
	}

	/** Share of the total coming from ailments. */
	public float ailmentShare() {
		return total <= 0 ? 0 : ailmentTotal * 100f / total;
	}

	public void clear() {
		byElement.clear();
		bySource.clear();
		total = 0;
		biggestHit = 0;
		hits = 0;
		crits = 0;
		ailmentTotal = 0;
		ailmentTicks = 0;
		avoided = 0;
		dodged = 0;
		blocked = 0;
		lethal = 0;
		firstHitTick = -1;
		lastHitTick = -1;
		lastHit = null;
	}
}
