/*
 * Connects a dummy entity and its DummyStatProfile to Mine and Slash's entity data and registries,
 * and supplies names, tooltips and values for display. initDummy sets the level, rarity, affixes
 * and a flat health bonus, then calls mobStatsAreSet and setEquipsChanged. applyOverrides writes
 * profile values straight into the unit's calculated stats. The read helpers get EntityData
 * through Load.Unit and fall back to a default (an empty map, 0, level 1, or a component made from
 * the GUID) when the data or a registry entry is missing. Most registry lookups sit inside
 * try/catch, so a failing lookup returns a fallback and does not throw.
 */
package com.quabelix.compat.mns;

import com.quabelix.entity.DummyStatProfile;
import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.database.data.mob_affixes.MobAffix;
import com.robertx22.mine_and_slash.database.data.rarities.MobRarity;
import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.database.registry.ExileDB;
import com.robertx22.mine_and_slash.saveclasses.CustomExactStatsData;
import com.robertx22.mine_and_slash.saveclasses.ExactStatData;
import com.robertx22.mine_and_slash.saveclasses.unit.Unit;
import com.robertx22.mine_and_slash.saveclasses.unit.stat_ctx.StatContext;
import com.robertx22.mine_and_slash.uncommon.datasaving.Load;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import com.robertx22.mine_and_slash.uncommon.enumclasses.ModType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * Helpers around MNS' entity data and registries.
 */
public final class MnsBridge {

    /**
     * Key of the custom exact stat that carries the profile's health; applyHealth removes it
     * before adding, so repeated initialisation never stacks two bonuses.
     */
    private static final String HEALTH_KEY = "quabelix_health";

    private MnsBridge() {}

    /**
     * Sets up the dummy's MNS data: level + rarity + affixes + base health.
     */
    public static void initDummy(LivingEntity dummy, DummyStatProfile profile) {
        EntityData data = Load.Unit(dummy);
        // An entity without MNS data is left untouched.
        if (data == null) return;

        // Levels below 1 are raised to 1, so a profile level of 0 or -5 becomes 1.
        data.setLevel(Math.max(1, profile.level));
        // An unknown rarity GUID leaves the current rarity in place.
        if (ExileDB.MobRarities().isRegistered(profile.rarity)) {
            data.setRarity(profile.rarity);
        }
        applyAffixes(data, profile);

        data.mobStatsAreSet();

        applyHealth(data, profile);

        data.setEquipsChanged();
    }

    private static void applyAffixes(EntityData data, DummyStatProfile profile) {
        List<String> affixes = data.getAffixData().affixes;
        // Clears the existing list in place, then refills it in profile order, dropping
        // unregistered IDs; duplicate IDs in the profile are kept.
        affixes.clear();
        for (String id : profile.affixes) {
            if (ExileDB.MobAffixes().isRegistered(id)) affixes.add(id);
        }
    }

    // Replaces the profile's flat health bonus, if it sets one.
    private static void applyHealth(EntityData data, DummyStatProfile profile) {
        CustomExactStatsData custom = data.getCustomExactStats();
        custom.removeExactStat(HEALTH_KEY);
        // -1 is the fallback when the profile has no health value, and any value of 0 or less adds
        // nothing, so only the removal above takes effect.
        float hp = profile.get(DummyStatCatalog.healthGuid(), -1f);
        if (hp > 0f) {
            custom.addExactStat(HEALTH_KEY, DummyStatCatalog.healthGuid(), hp, ModType.FLAT);
        }
    }

    /**
     * Overrides MNS' calculated stats with the profile's override values.
     */
    public static void applyOverrides(LivingEntity dummy, DummyStatProfile profile) {
        EntityData data = Load.Unit(dummy);
        // Both EntityData and its Unit are required; if either is missing, nothing is written.
        if (data == null) return;
        Unit unit = data.getUnit();
        if (unit == null) return;

        // Health is set through applyHealth, so it is skipped here.
        String healthGuid = DummyStatCatalog.healthGuid();
        for (Map.Entry<String, Float> e : profile.overrides.entrySet()) {
            String guid = e.getKey();
            // Unregistered GUIDs are skipped, so a stale or unknown key in the profile is ignored.
            if (guid.equals(healthGuid) || !ExileDB.Stats().isRegistered(guid)) continue;
            // getOrCreateCalculatedStat makes the entry if the unit lacks it, so an override still
            // lands on a stat that was not calculated.
            unit.getStats().getOrCreateCalculatedStat(guid).setValue(e.getValue());
        }
    }

    /** MNS-derived values for each GUID, read live from the Unit. */
    public static Map<String, Float> readCalculatedStats(LivingEntity entity, List<String> guids) {
        // Keeps the caller's GUID order; a GUID whose read throws is left out rather than set to
        // 0, so callers can tell a missing stat from a zero one.
        Map<String, Float> result = new LinkedHashMap<>();
        EntityData data = Load.Unit(entity);
        if (data == null || data.getUnit() == null) return result;
        for (String guid : guids) {
            try {
                result.put(guid, data.getUnit().getCalculatedStat(guid).getValue());
            } catch (Exception ignored) {
                // leave absent
            }
        }
        return result;
    }

    /** All registered affix GUIDs, sorted by display name. */
    public static List<String> affixIds() {
        List<String> ids = new ArrayList<>();
        try {
            // If listing the registry throws, the IDs gathered so far are returned unsorted.
            for (MobAffix affix : ExileDB.MobAffixes().getList()) ids.add(affix.GUID());
        } catch (Exception ignored) {
            return ids;
        }
        // Sorts by the plain text of each display name; an affix that affixName cannot resolve
        // sorts by its GUID instead.
        ids.sort(Comparator.comparing(id -> affixName(id).getString()));
        return ids;
    }

    /** The affix's in-game display name, in the affix's own colour (grey if it has none). */
    public static Component affixName(String guid) {
        try {
            if (ExileDB.MobAffixes().isRegistered(guid)) {
                MobAffix affix = ExileDB.MobAffixes().get(guid);
                return affix.locName().m_6881_().m_130940_(
                    affix.format == null ? ChatFormatting.GRAY : affix.format);
            }
        } catch (Exception ignored) {}
        // An unknown GUID or a failed lookup falls back to a component built from the GUID.
        return Component.m_237113_(guid);
    }

    /** The affix's own stat lines, as MNS renders them. */
    public static List<Component> affixTooltip(LivingEntity entity, String guid) {
        List<Component> out = new ArrayList<>();
        try {
            if (!ExileDB.MobAffixes().isRegistered(guid)) return out;
            MobAffix affix = ExileDB.MobAffixes().get(guid);
            // Each StatContext the affix yields for this entity adds the tooltip lines of all its
            // stats, in order.
            for (StatContext ctx : affix.getStatAndContext(entity)) {
                for (ExactStatData stat : ctx.stats) out.addAll(stat.GetTooltipString());
            }
        } catch (Exception ignored) {
            // leave an empty tooltip
        }
        return out;
    }

    /**
     * Returns 0 when the entity has no data or no unit; unlike readCalculatedStats, this lookup is
     * not inside a try/catch.
     */
    public static float readStat(LivingEntity entity, String guid) {
        EntityData data = Load.Unit(entity);
        return data == null || data.getUnit() == null
            ? 0f
            : data.getUnit().getCalculatedStat(guid).getValue();
    }

    public static int levelOf(LivingEntity entity) {
        EntityData data = Load.Unit(entity);
        // Level 1 is the fallback, matching the minimum that initDummy sets.
        return data == null ? 1 : data.getLevel();
    }

    public static Component statName(String guid) {
        Stat stat = statOrNull(guid);
        // A GUID with no registered stat shows as the GUID itself.
        return stat == null ? Component.m_237113_(guid) : stat.locName();
    }

    public static boolean isPercentStat(String guid) {
        Stat stat = statOrNull(guid);
        // False for unknown GUIDs as well as for registered stats that are not percentages.
        return stat != null && stat.is_perc;
    }

    public static boolean isStatRegistered(String guid) {
        return statOrNull(guid) != null;
    }

    /**
     * The single lookup path for stats: a registry error and an unknown GUID both give null, which
     * isStatRegistered, isPercentStat and statName turn into their fallbacks.
     */
    private static Stat statOrNull(String guid) {
        try {
            return ExileDB.Stats().isRegistered(guid) ? ExileDB.Stats().get(guid) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static int elementIndex(Elements element) {
        // The index is the ordinal across all Elements values, not only the single ones, and
        // element(int) maps it back.
        return element.ordinal();
    }

    public static Component elementName(int elementIndex) {
        Elements element = element(elementIndex);
        return element == null
            ? Component.m_237113_("?")
            : Component.m_237113_(element.dmgName).m_130940_(element.format);
    }

    public static int elementColour(int elementIndex) {
        Elements element = element(elementIndex);
        Integer c = element == null ? null : element.format.m_126665_();
        // Falls back to white 0xFFFFFF when the index is out of range or the format yields no
        // colour value.
        return c == null ? 0xFFFFFF : c;
    }

    private static Elements element(int elementIndex) {
        Elements[] all = Elements.values();
        // Negative indices and indices past the last constant give null, which the callers above
        // render as ? or white.
        return elementIndex < 0 || elementIndex >= all.length ? null : all[elementIndex];
    }

    // Guid-keyed element helpers over the single elements.
    public static List<String> attackElementIds() {
        List<String> out = new ArrayList<>();
        try {
            // If getAllSingle throws, the names gathered so far are returned.
            for (Elements el : Elements.getAllSingle()) out.add(el.guidName);
        } catch (Exception ignored) {}
        return out;
    }

    public static Component elementNameByGuidName(String guidName) {
        try {
            for (Elements el : Elements.getAllSingle()) {
                if (el.guidName.equals(guidName)) {
                    return Component.m_237113_(el.dmgName).m_130940_(el.format);
                }
            }
        } catch (Exception ignored) {}
        // When no single element matches, or the lookup fails, the guidName is shown as given.
        return Component.m_237113_(guidName);
    }

    /** Registered rarity GUIDs, sorted by stat multiplier, then minimum level. */
    public static List<String> rarityIds() {
        List<String> out = new ArrayList<>();
        try {
            List<MobRarity> all = new ArrayList<>(ExileDB.MobRarities().getList());
            // Ascending stat multiplier, with ties broken by lower minimum level first; for
            // example, two rarities with multiplier 1.0 and minimum levels 10 and 1 are ordered as
            // level 1, then 10.
            all.sort(Comparator.comparingDouble((MobRarity x) -> x.stat_multi).thenComparingInt(x -> x.min_lvl));
            for (MobRarity rarity : all) out.add(rarity.GUID());
        } catch (Exception ignored) {
            // On error, common is appended to whatever was gathered, and an empty registry also
            // yields just common, so the returned list is never empty.
            out.add("common");
        }
        if (out.isEmpty()) out.add("common");
        return out;
    }

    /** The rarity's stat multiplier, or 0 if the rarity is unknown. */
    public static float rarityStatMultiplier(String rarityId) {
        try {
            return ExileDB.MobRarities().isRegistered(rarityId)
                ? ExileDB.MobRarities().get(rarityId).StatMultiplier() : 0f;
        } catch (Exception ignored) {
            return 0f;
        }
    }

    public static Component rarityName(String rarityId) {
        try {
            if (ExileDB.MobRarities().isRegistered(rarityId)) {
                return ExileDB.MobRarities().get(rarityId).locName();
            }
        } catch (Exception ignored) {}
        // An unregistered rarity ID, or a failed lookup, shows as the ID itself.
        return Component.m_237113_(rarityId);
    }
}
