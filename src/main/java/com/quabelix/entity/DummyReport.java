/*
 * Turns combat statistics into chat messages from three inputs: a live CombatSession, a received
 * damage readout, and a received incoming-damage readout that also carries dodged, blocked and
 * lethal counts. Each builder appends a gold header, then label and value rows made by line, an
 * ailment row through ailmentValue when there were ticks, and one row per element with its percent
 * share of the total. The two damage summaries add a per-source section through sourceLine only
 * when more than one source is present. All numbers pass through the shared static formats.
 */
package com.quabelix.entity;

import com.quabelix.net.S2CDummyStats;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Renders a {@link CombatSession} or a received readout as chat.
 */
public final class DummyReport {
	private DummyReport() {
	}

	/**
	 * Locale.ROOT symbols fix the grouping mark to ',' and the decimal mark to '.', so the output
	 * does not depend on the player's locale; 1234.6 prints here as "1,235".
	 */
	private static final DecimalFormat WHOLE =
			new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
	private static final DecimalFormat TWO_DP =
			new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	private static final DecimalFormat ONE_DP =
			new DecimalFormat("#,##0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));

	public static String num(float v) {
		return WHOLE.format(v);
	}

	/** One decimal, thousands separated. For quantities that want a fraction, such as a rate. */
	public static String num1(float v) {
		return ONE_DP.format(v);
	}

	public static String mult(float v) {
		return TWO_DP.format(v);
	}

	/** 1.2M style for large numbers, full below ten thousand. */
	public static String compact(float v) {
		// The suffix is chosen from the absolute value, so negative numbers scale the same way,
		// and the sign is kept because v itself is formatted.
		float a = Math.abs(v);
		if (a >= 1_000_000_000)
			return ONE_DP.format(v / 1_000_000_000) + "B";
		if (a >= 1_000_000)
			return ONE_DP.format(v / 1_000_000) + "M";
		// The threshold is ten thousand, not one thousand, so 1,000 to 9,999 print in full; 12,345
		// becomes "12.3k" and 2,460,000 becomes "2.5M".
		if (a >= 10_000)
			return ONE_DP.format(v / 1_000) + "k";
		return WHOLE.format(v);
	}

	/**
	 * Reads the session as it stands; dps and duration come from durationSeconds, which never
	 * reports less than one second.
	 */
	public static MutableComponent summary(CombatSession s) {
		MutableComponent msg = Component.m_237115_("quabelix.report.header").m_130940_(ChatFormatting.GOLD)
				.m_7220_(Component.m_237113_("\n"));
		msg.m_7220_(line("quabelix.report.dps", num(s.dps()), ChatFormatting.YELLOW));
		msg.m_7220_(line("quabelix.report.total", num(s.total), ChatFormatting.WHITE));
		msg.m_7220_(line("quabelix.report.duration", num1(s.durationSeconds()) + "s", ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.hits", String.valueOf(s.hits), ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.crit_rate", num1(s.critRate()) + "%", ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.biggest", num(s.biggestHit), ChatFormatting.GRAY));
		if (s.ailmentTicks > 0)
			msg.m_7220_(line("quabelix.report.ailments",
					ailmentValue(s.ailmentTotal, s.ailmentTicks, s.ailmentShare()), ChatFormatting.GRAY));
		if (s.avoided > 0)
			msg.m_7220_(line("quabelix.report.avoided", String.valueOf(s.avoided), ChatFormatting.RED));

		// The element map iterates in the enum's declaration order, not by size. The share falls
		// back to 0% when the total is zero or negative, so there is no division by zero.
		for (Map.Entry<Elements, Float> en : s.byElement.entrySet()) {
			float share = s.total <= 0 ? 0 : en.getValue() * 100f / s.total;
			msg.m_7220_(Component.m_237113_("  ").m_7220_(Component.m_237113_(en.getKey().dmgName).m_130940_(en.getKey().format))
					.m_7220_(Component.m_237113_(": " + num(en.getValue()) + " (" + num1(share) + "%)")
							.m_130940_(ChatFormatting.DARK_GRAY))
					.m_7220_(Component.m_237113_("\n")));
		}
		// A fresh list sorted biggest first. With a single source the section is skipped, since it
		// would only repeat the totals above.
		List<CombatSession.SourceStats> sources = s.sourcesByDamage();
		if (sources.size() > 1) {
			msg.m_7220_(header("quabelix.breakdown.by_source"));
			// Every source's DPS uses the whole session's duration, not its own window: a source
			// dealing 500 in a 10 second session shows 50, even if it was active for 2 seconds.
			float seconds = s.durationSeconds();
			for (CombatSession.SourceStats src : sources)
				msg.m_7220_(sourceLine(src.name, src.total / seconds, src.total, s.total,
						src.hits, src.ticks, src.critRate()));
		}
		return msg;
	}

	/**
	 * The defence read-out: damage taken by the player, with dodged, blocked and
	 * lethal counts.
	 */
	public static MutableComponent defenseSummary(S2CDummyStats.Incoming inc) {
		// Damage figures come from the readout, while the dodged, blocked and lethal counts are
		// read from the Incoming wrapper itself.
		S2CDummyStats.Readout r = inc.readout();
		MutableComponent msg = Component.m_237115_("quabelix.defense.header").m_130940_(ChatFormatting.GOLD)
				.m_7220_(Component.m_237113_("\n"));
		msg.m_7220_(line("quabelix.defense.taken_per_second", num(r.dps()), ChatFormatting.RED));
		msg.m_7220_(line("quabelix.defense.taken", num(r.total()), ChatFormatting.WHITE));
		msg.m_7220_(line("quabelix.report.duration", num1(r.durationSeconds()) + "s", ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.hits", String.valueOf(r.hits()), ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.defense.biggest", num(r.biggestHit()), ChatFormatting.GRAY));
		if (r.ailmentTicks() > 0)
			msg.m_7220_(line("quabelix.report.ailments",
					ailmentValue(r.ailmentTotal(), r.ailmentTicks(), r.ailmentShare()), ChatFormatting.GRAY));
		// Each count row appears only when it is above zero.
		if (inc.dodged() > 0)
			msg.m_7220_(line("quabelix.defense.dodged", String.valueOf(inc.dodged()), ChatFormatting.GREEN));
		if (inc.blocked() > 0)
			msg.m_7220_(line("quabelix.defense.blocked", String.valueOf(inc.blocked()), ChatFormatting.GREEN));
		if (inc.lethal() > 0)
			msg.m_7220_(line("quabelix.defense.lethal", String.valueOf(inc.lethal()), ChatFormatting.RED));

		// Elements are listed in the order they were received; no sorting happens here.
		for (S2CDummyStats.ElementLine el : r.elements()) {
			float share = r.total() <= 0 ? 0 : el.amount() * 100f / r.total();
			msg.m_7220_(Component.m_237113_("  ").m_7220_(el.name().m_6881_())
					.m_7220_(Component.m_237113_(": " + num(el.amount()) + " (" + num1(share) + "%)")
							.m_130940_(ChatFormatting.DARK_GRAY))
					.m_7220_(Component.m_237113_("\n")));
		}
		return msg;
	}

	/**
	 * Mirrors the session overload, but every value is already computed in the readout, and there
	 * is no avoided row.
	 */
	public static MutableComponent summary(S2CDummyStats.Readout r) {
		MutableComponent msg = Component.m_237115_("quabelix.report.header").m_130940_(ChatFormatting.GOLD)
				.m_7220_(Component.m_237113_("\n"));
		msg.m_7220_(line("quabelix.report.dps", num(r.dps()), ChatFormatting.YELLOW));
		msg.m_7220_(line("quabelix.report.total", num(r.total()), ChatFormatting.WHITE));
		msg.m_7220_(line("quabelix.report.duration", num1(r.durationSeconds()) + "s", ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.hits", String.valueOf(r.hits()), ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.crit_rate", num1(r.critRate()) + "%", ChatFormatting.GRAY));
		msg.m_7220_(line("quabelix.report.biggest", num(r.biggestHit()), ChatFormatting.GRAY));
		if (r.ailmentTicks() > 0)
			msg.m_7220_(line("quabelix.report.ailments",
					ailmentValue(r.ailmentTotal(), r.ailmentTicks(), r.ailmentShare()), ChatFormatting.GRAY));

		for (S2CDummyStats.ElementLine el : r.elements()) {
			float share = r.total() <= 0 ? 0 : el.amount() * 100f / r.total();
			msg.m_7220_(Component.m_237113_("  ").m_7220_(el.name().m_6881_())
					.m_7220_(Component.m_237113_(": " + num(el.amount()) + " (" + num1(share) + "%)")
							.m_130940_(ChatFormatting.DARK_GRAY))
					.m_7220_(Component.m_237113_("\n")));
		}
		if (r.sources().size() > 1) {
			msg.m_7220_(header("quabelix.breakdown.by_source"));
			// Sources keep their received order. Per-source DPS is derived from the readout's own
			// duration.
			for (S2CDummyStats.SourceLine src : r.sources())
				msg.m_7220_(sourceLine(src.name(), src.dps(r.durationSeconds()), src.amount(), r.total(),
						src.hits(), src.ticks(), src.critRate()));
		}
		return msg;
	}

	/**
	 * One source's line: its DPS, damage and share, then its tick count for
	 * ailment-only sources or its hit count and crit rate otherwise.
	 */
	private static MutableComponent sourceLine(Component name, float dps, float total, float mainTotal,
			int hits, int ticks, float critRate) {
		// The share is measured against the whole summary's total, so all source rows together
		// come to about 100% of it.
		float share = mainTotal <= 0 ? 0 : total * 100f / mainTotal;
		// This is the same test as SourceStats.isAilment. A source with both hits and ticks takes
		// the hits form, so its tick count is not shown.
		Component events = (hits == 0 && ticks > 0)
				? Component.m_237110_("quabelix.report.source.ticks", ticks)
				: Component.m_237110_("quabelix.report.source.hits", hits, num1(critRate));
		return Component.m_237113_("  ").m_7220_(name.m_6881_().m_130940_(ChatFormatting.WHITE))
				.m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
				.m_7220_(Component.m_237110_("quabelix.report.source.dps", num(dps))
						.m_130940_(ChatFormatting.YELLOW))
				.m_7220_(Component.m_237113_("  " + num(total) + " (" + num1(share) + "%)  ")
						.m_7220_(events)
						.m_130940_(ChatFormatting.DARK_GRAY))
				.m_7220_(Component.m_237113_("\n"));
	}

	/**
	 * Passes the total, the tick count and the percent share, in that order, as the three
	 * arguments of the ailment value key.
	 */
	private static Component ailmentValue(float total, int ticks, float share) {
		return Component.m_237110_("quabelix.report.ailments.value",
				num(total), ticks, num1(share));
	}

	private static MutableComponent header(String key) {
		return Component.m_237115_(key).m_130940_(ChatFormatting.GOLD).m_7220_(Component.m_237113_("\n"));
	}

	/**
	 * Wraps the plain string and delegates, so both overloads share one layout.
	 */
	private static MutableComponent line(String key, String value, ChatFormatting colour) {
		return line(key, Component.m_237113_(value), colour);
	}

	private static MutableComponent line(String key, Component value, ChatFormatting colour) {
		// Layout is a two-space indent, a gray label, ": ", the value in the given colour, and a
		// newline.
		return Component.m_237113_("  ").m_7220_(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY))
				.m_7220_(Component.m_237113_(": ")).m_7220_(value.m_6881_().m_130940_(colour))
				.m_7220_(Component.m_237113_("\n"));
	}
}
