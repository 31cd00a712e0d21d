/*
 * Builds an ordered set of stat-GUID groups (defense, resists, max resists, reductions, resources,
 * offense, penetration, damage) from the stat registry and exposes it both grouped and as one flat
 * list. curated() and curatedFlat() share two static fields, and each triggers the build while
 * holding the class lock. all() skips that cache and reads the registry fresh on every call.
 * Per-element groups come from iterating the single elements and formatting each element's
 * guidName into stat names. Every group is filtered through MnsBridge.isStatRegistered, so only
 * stats present in the loaded data appear.
 */
package com.quabelix.compat.mns;

import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.Armor;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.ArmorPenetration;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.BlockChance;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.DodgeRating;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalPenetration;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalResist;
import com.robertx22.mine_and_slash.database.data.stats.types.resources.health.Health;
import com.robertx22.mine_and_slash.database.data.stats.types.resources.magic_shield.MagicShield;
import com.robertx22.mine_and_slash.database.registry.ExileDB;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared, read-only view over MNS' registered stats.
 *
 * Built lazily on first use.
 */
public final class DummyStatCatalog {

    /**
     * Keys of the curated() map, which returns them in the order ensureBuilt puts them in.
     */
    public static final String GROUP_DEFENSE = "defense";
    public static final String GROUP_RESIST = "resist";
    public static final String GROUP_MAX_RESIST = "max_resist";
    public static final String GROUP_REDUCTION = "reduction";
    public static final String GROUP_RESOURCE = "resource";
    public static final String GROUP_OFFENSE = "offense";
    public static final String GROUP_PENETRATION = "penetration";
    public static final String GROUP_DAMAGE = "damage";

    private DummyStatCatalog() {}

    // The single elements, in MNS' order.
    public static List<Elements> elements() {
        return Elements.getAllSingle();
    }

    // Health's GUID.
    public static String healthGuid() {
        return Health.getInstance().GUID();
    }

    // Stats whose MNS default value is kept as-is.
    public static boolean keepsMnsDefault(String guid) {
        // Exactly two GUIDs match here, health and critical damage; every other GUID returns
        // false, including one the registry does not know.
        return guid.equals(healthGuid()) || guid.equals(CRIT_DAMAGE);
    }

    /**
     * The offense group uses the same constant, so that group and keepsMnsDefault always compare
     * the same string.
     */
    public static final String CRIT_DAMAGE = "critical_damage";

    // Filled once by ensureBuilt().
    private static Map<String, List<String>> curatedGroups = Map.of();
    /**
     * Both fields start empty, and ensureBuilt uses the emptiness of this list to decide whether a
     * build is still needed.
     */
    private static List<String> curatedList = List.of();

    /**
     * Synchronized so that the check-and-build in ensureBuilt runs for one caller at a time; after
     * the build, every call returns the same map instance.
     */
    public static synchronized Map<String, List<String>> curated() {
        ensureBuilt();
        return curatedGroups;
    }

    public static synchronized List<String> curatedFlat() {
        ensureBuilt();
        return curatedList;
    }

    // All registered stat GUIDs, sorted.
    public static List<String> all() {
        // A new list is built on each call, so a caller's changes to it never affect other
        // callers.
        List<String> list = new ArrayList<>();
        for (Stat s : ExileDB.Stats().getList()) list.add(s.GUID());
        list.sort(Comparator.naturalOrder());
        return list;
    }

    private static void ensureBuilt() {
        // The flat list, not the map, acts as the built flag: if no candidate GUID is registered,
        // it stays empty and the whole build runs again on the next call.
        if (!curatedList.isEmpty()) return;

        Map<String, List<String>> groups = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the groups come out from defense to damage and
        // the flat list follows that same order.
        groups.put(GROUP_DEFENSE,
            registered(List.of(Armor.GUID,
                DodgeRating.GUID, "spell_dodge", BlockChance.GUID,
                "dmg_reduction", "dmg_reduction_chance", "dmg_received")));

        List<String> resist = new ArrayList<>();
        List<String> maxResist = new ArrayList<>();
        List<String> reduction = new ArrayList<>();
        // For an element whose guidName is x, this adds max_x_resist and x_dmg_reduction; a resist
        // GUID is added only when ElementalResist.MAP has an entry for that element.
        for (Elements el : elements()) {
            ElementalResist r = ElementalResist.MAP.get(el);
            if (r != null) resist.add(r.GUID());
            maxResist.add("max_" + el.guidName + "_resist");
            reduction.add(el.guidName + "_dmg_reduction");
        }
        // The two aggregate reductions go after the per-element ones, so they sit at the end of
        // the reduction group.
        reduction.add("elemental_dmg_reduction");
        reduction.add("all_dmg_reduction");
        groups.put(GROUP_RESIST, registered(resist));
        groups.put(GROUP_MAX_RESIST, registered(maxResist));
        groups.put(GROUP_REDUCTION, registered(reduction));

        groups.put(GROUP_RESOURCE,
            registered(List.of(Health.getInstance().GUID(), MagicShield.getInstance().GUID())));
        groups.put(GROUP_OFFENSE,
            registered(List.of("critical_hit",
                CRIT_DAMAGE)));

        // Armor penetration leads the group, followed by each element's GUID from
        // ElementalPenetration.MAP; the damage list gets all_x_damage for each element and then
        // the two aggregates.
        List<String> pen = new ArrayList<>();
        pen.add(ArmorPenetration.GUID);
        List<String> dmg = new ArrayList<>();
        for (Elements el : elements()) {
            ElementalPenetration p = ElementalPenetration.MAP.get(el);
            if (p != null) pen.add(p.GUID());
            dmg.add("all_" + el.guidName + "_damage");
        }
        dmg.add("all_elemental_damage");
        dmg.add("all_all_damage");
        groups.put(GROUP_PENETRATION, registered(pen));
        groups.put(GROUP_DAMAGE, registered(dmg));

        List<String> flat = new ArrayList<>();
        // The groups are concatenated in map order, so this list is ordered the same way as the
        // grouped view.
        groups.values().forEach(flat::addAll);

        // Both fields are assigned only once every group is complete.
        curatedGroups = groups;
        curatedList = flat;
    }

    /**
     * Keeps input order and drops GUIDs the stat registry does not know.
     */
    private static List<String> registered(List<String> guids) {
        List<String> out = new ArrayList<>();
        for (String g : guids) if (MnsBridge.isStatRegistered(g)) out.add(g);
        return out;
    }
}
