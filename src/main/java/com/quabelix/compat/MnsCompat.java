package com.quabelix.compat;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;

/**
 * Interface to the Mine and Slash compatibility probe.
 *
 * <p>{@link #probe()} checks the installed Mine and Slash once and logs the result;
 * {@link #isUsable()} then tells whether the features that touch Mine and Slash
 * may run.
 */
public final class MnsCompat {

	private static final Logger LOG = LogUtils.getLogger();

	/** How many missing members to spell out before truncating. */
	private static final int LOG_LIMIT = 25;

	/**
	 * checked is set before the probe runs, so a probe that throws is never retried.
	 */
	private static volatile boolean checked;
	/**
	 * Starts true, so features run before or without a probe. Only a provably missing member turns
	 * it off.
	 */
	private static volatile boolean usable = true;
	private static volatile String builtAgainst = "";
	private static volatile int missingCount;

	private MnsCompat() {}

	/**
	 * Runs the probe, once. Never throws and never loads any Mine and Slash class with
	 * initialization.
	 */
	public static void probe() {
		if (checked) return;
		checked = true;

		final MnsApiProbe.Result result;
		try {
			result = MnsApiProbe.run();
		} catch (Throwable t) {
			// A failure of the probe itself must not disable the mod.
			LOG.error("QuabeLix could not check Mine and Slash compatibility; continuing anyway", t);
			return;
		}

		builtAgainst = result.builtAgainst;

		if (result.error != null) {
			LOG.error("QuabeLix could not check Mine and Slash compatibility ({}); continuing anyway. "
					+ "This is a packaging bug in QuabeLix, not a problem with your setup.", result.error);
			return;
		}

		// Unverifiable members are logged but never change usable.
		if (!result.unverifiable.isEmpty()) {
			LOG.warn("QuabeLix could not verify {} Mine and Slash API member(s); assuming present. "
					+ "Run with debug logging for the list.", result.unverifiable.size());
			for (String entry : result.unverifiable) LOG.debug("    ? {}", entry);
		}

		if (result.ok()) {
			LOG.info("QuabeLix: Mine and Slash {} matches the API this build expects ({}).",
					installedVersion(), builtAgainst.isEmpty() ? "unknown" : builtAgainst);
			return;
		}

		// Reached only with error null and missing non-empty, since ok() was false.
		usable = false;
		missingCount = result.missing.size();

		final List<String> missing = result.missing;
		LOG.error("=====================================================================");
		LOG.error("QuabeLix is DISABLED: Mine and Slash {} has changed since this build.", installedVersion());
		LOG.error("Built against Mine and Slash {}. {} required API member(s) are gone:",
				builtAgainst.isEmpty() ? "unknown" : builtAgainst, missingCount);
		// With 30 missing members, 25 are listed, followed by "... and 5 more".
		for (int i = 0; i < Math.min(missing.size(), LOG_LIMIT); i++) {
			LOG.error("    - {}", missing.get(i));
		}
		if (missing.size() > LOG_LIMIT) LOG.error("    ... and {} more", missing.size() - LOG_LIMIT);
		LOG.error("Nothing else is affected. Update QuabeLix, or roll Mine and Slash back to {}.",
				builtAgainst.isEmpty() ? "the version QuabeLix supports" : builtAgainst);
		LOG.error("=====================================================================");
	}

	/** True when the features that touch Mine and Slash are safe to use. */
	public static boolean isUsable() {
		return usable;
	}

	/** The message shown while the mod is disabled by an incompatible Mine and Slash. */
	public static Component disabledMessage() {
		return Component.m_237110_(
				"quabelix.incompatible",
				Component.m_237113_(installedVersion()).m_130940_(ChatFormatting.WHITE),
				Component.m_237113_(builtAgainst.isEmpty() ? "?" : builtAgainst).m_130940_(ChatFormatting.WHITE)
		).m_130940_(ChatFormatting.RED);
	}

	/** The installed Mine and Slash version. */
	private static String installedVersion() {
		try {
			// Looks up the mod by the id "mmorpg". When no such mod is loaded, the result is "not
			// installed".
			return ModList.get().getModContainerById("mmorpg")
					.map(c -> c.getModInfo().getVersion().toString())
					.orElse("not installed");
		} catch (Throwable t) {
			// Any failure yields a placeholder so that building log and chat text never throws.
			return "unknown";
		}
	}
}
