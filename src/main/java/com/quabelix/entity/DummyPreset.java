package com.quabelix.entity;

import com.quabelix.DummyConfig;
import com.quabelix.compat.mns.DummyStatCatalog;
import com.quabelix.compat.mns.MnsBridge;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.Armor;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalResist;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * One-click builds for the setup screen. Each one produces a stat profile with
 * values for the flat stat fields.
 */
public enum DummyPreset {
	NAKED("naked"),
	COMMON_MOB("common_mob"),
	MAP_BOSS("map_boss"),
	UBER_BOSS("uber_boss"),
	PINNACLE_BOSS("pinnacle_boss"),
	/** High elemental resists and max resists, plus armour for 75% mitigation. */
	MAX_RESIST("max_resist"),
	/** Copies the stats of the given player. */
	MIRROR("mirror");

	public final String id;

	DummyPreset(String id) {
		this.id = id;
	}

	public Component title() {
		return Component.m_237115_("quabelix.preset." + id);
	}

	public Component description() {
		return Component.m_237115_("quabelix.preset." + id + ".desc");
	}

	public static DummyPreset byId(String id) {
		for (DummyPreset p : values())
			if (p.id.equals(id))
				return p;
		return NAKED;
	}

	/**
	 * Builds the profile for this preset. The level comes from the config, or from
	 * the player when the config level is not positive.
	 */
	public DummyStatProfile build(Player player) {
		DummyStatProfile p = new DummyStatProfile();
		int lvl = DummyConfig.CONFIG.DEFAULT_LEVEL.get();
		// A positive config level wins. Otherwise the player's level is used, never below 1.
		p.level = lvl > 0 ? lvl : Math.max(1, MnsBridge.levelOf(player));
		p.rarity = "common";

		switch (this) {
			case NAKED:
				// Zeroes every curated flat stat except those that keep their default.
				for (String guid : DummyStatCatalog.curatedFlat()) {
					if (!DummyStatCatalog.keepsMnsDefault(guid))
						p.set(guid, 0f);
				}
				break;
			case MIRROR:
				for (String guid : DummyStatCatalog.curatedFlat())
					p.set(guid, MnsBridge.readStat(player, guid));
				break;
			// The boss presets only change rarity. setRarity leaves "common" when the rarity has
			// no positive multiplier.
			case MAP_BOSS:
				setRarity(p, "boss");
				break;
			case UBER_BOSS:
				setRarity(p, "uber");
				break;
			case PINNACLE_BOSS:
				setRarity(p, "pinnacle");
				break;
			case MAX_RESIST:
				p.rarity = bossRarity();
				setElementalResists(p, 90f);
				for (Elements e : DummyStatCatalog.elements())
					if (e != Elements.Physical)
						putIfPresent(p, "max_" + e.guidName + "_resist", 15f);
				setArmourForMitigation(p, p.level, 0.75f);
				break;
			default:
				break;
		}
		return p;
	}

	private static void setRarity(DummyStatProfile p, String raw) {
		if (MnsBridge.rarityStatMultiplier(raw) > 0)
			p.rarity = raw;
	}

	/** Boss rarity when it is available, common otherwise. */
	private static String bossRarity() {
		return MnsBridge.rarityStatMultiplier("boss") > 0 ? "boss" : "common";
	}

	private static void setElementalResists(DummyStatProfile p, float value) {
		for (Elements e : DummyStatCatalog.elements()) {
			if (e == Elements.Physical)
				continue;
			ElementalResist resist = ElementalResist.MAP.get(e);
			// Elements with no resist entry are skipped.
			if (resist != null)
				p.set(resist.GUID(), value);
		}
	}

	/**
	 * Picks armour from the level's own scaling so it gives the wanted mitigation,
	 * falling back to a flat amount per level.
	 */
	private static void setArmourForMitigation(DummyStatProfile p, int level, float mitigation) {
		try {
			Armor armor = Armor.getInstance();
			float base = armor.scaledvalueNeededToReachMaximumPercentAtLevelOne(level);
			// Kept just below the stat's maximum so the divisor stays positive.
			float capped = Math.min(mitigation, armor.getMaxMulti() - 0.001f);
			// Armour = base × m / (1 − m). At m = 0.75 that is three times base, so a base of 200
			// gives 600.
			p.set(Armor.GUID, base * capped / (1f - capped));
		} catch (Exception e) {
			// Any failure falls back to 1000 per level, so level 10 gets 10,000.
			p.set(Armor.GUID, 1000f * level);
		}
	}

	private static void putIfPresent(DummyStatProfile p, String guid, float value) {
		if (MnsBridge.isStatRegistered(guid))
			p.set(guid, value);
	}
}
