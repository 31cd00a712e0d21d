// Stand-in for Mine and Slash's ExileDB: the registered stats, mob rarities and mob affixes.
package com.robertx22.mine_and_slash.database.registry;

import com.robertx22.mine_and_slash.database.data.mob_affixes.MobAffix;
import com.robertx22.mine_and_slash.database.data.rarities.MobRarity;
import com.robertx22.mine_and_slash.database.data.stats.Stat;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.Armor;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.ArmorPenetration;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.BlockChance;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.DodgeRating;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalPenetration;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalResist;
import com.robertx22.mine_and_slash.database.data.stats.types.resources.health.Health;
import com.robertx22.mine_and_slash.database.data.stats.types.resources.magic_shield.MagicShield;
import com.robertx22.mine_and_slash.saveclasses.ExactStatData;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import com.robertx22.mine_and_slash.uncommon.enumclasses.ModType;
import net.minecraft.ChatFormatting;

public class ExileDB {
    private static final ExileRegistry<Stat> STATS = new ExileRegistry<>();
    private static final ExileRegistry<MobRarity> RARITIES = new ExileRegistry<>();
    private static final ExileRegistry<MobAffix> AFFIXES = new ExileRegistry<>();

    static {
        // Fills the registries once, when the class loads, with a fixed set; Mine and Slash fills
        // its registries from its own and data-pack registrations, so only the entries listed here
        // exist.
        stat(Armor.getInstance());
        stat(new DodgeRating());
        stat(new Stat("spell_dodge", "Spell Dodge", true));
        stat(new BlockChance());
        stat(new Stat("dmg_reduction", "Damage Reduction", true));
        stat(new Stat("dmg_reduction_chance", "Damage Reduction Chance", true));
        stat(new Stat("dmg_received", "Damage Received", true));
        stat(Health.getInstance());
        stat(MagicShield.getInstance());
        stat(new Stat("critical_hit", "Critical Hit Chance", true));
        stat(new Stat("critical_damage", "Critical Damage", true));
        stat(new ArmorPenetration());
        for (Elements e : Elements.values()) {
            if (ElementalResist.MAP.containsKey(e)) {
                stat(ElementalResist.MAP.get(e));
                stat(new Stat("max_" + e.guidName + "_resist", "Max " + e.dmgName + " Resist", true));
                stat(ElementalPenetration.MAP.get(e));
            }
            stat(new Stat(e.guidName + "_dmg_reduction", e.dmgName + " Damage Reduction", true));
            stat(new Stat("all_" + e.guidName + "_damage", e.dmgName + " Damage", true));
        }

        rarity(new MobRarity("common", "Common", ChatFormatting.GRAY, 1, 1));
        rarity(new MobRarity("magic", "Magic", ChatFormatting.GREEN, 1.5f, 1));
        rarity(new MobRarity("rare", "Rare", ChatFormatting.YELLOW, 2.5f, 10));
        rarity(new MobRarity("boss", "Boss", ChatFormatting.RED, 5, 20));
        rarity(new MobRarity("uber", "Uber", ChatFormatting.LIGHT_PURPLE, 10, 40));
        rarity(new MobRarity("pinnacle", "Pinnacle", ChatFormatting.GOLD, 20, 60));

        affix(new MobAffix("flaming", "Flaming", ChatFormatting.RED,
            exact("all_fire_damage", 20), exact("fire_resist", 20)));
        affix(new MobAffix("frozen", "Frozen", ChatFormatting.AQUA,
            exact("all_cold_damage", 20), exact("cold_resist", 20)));
        affix(new MobAffix("shocking", "Shocking", ChatFormatting.YELLOW,
            exact("all_lightning_damage", 20), exact("lightning_resist", 20)));
        affix(new MobAffix("armored", "Armored", ChatFormatting.GRAY, exact(Armor.GUID, 100)));
        affix(new MobAffix("evasive", "Evasive", ChatFormatting.GREEN, exact(DodgeRating.GUID, 15)));
        affix(new MobAffix("vampiric", "Vampiric", ChatFormatting.DARK_RED,
            new ExactStatData("health", 25, ModType.PERCENT)));
    }

    private static void stat(Stat s) {
        STATS.register(s.GUID(), s);
    }

    private static void rarity(MobRarity r) {
        RARITIES.register(r.GUID(), r);
    }

    private static void affix(MobAffix a) {
        AFFIXES.register(a.GUID(), a);
    }

    private static ExactStatData exact(String guid, float value) {
        return new ExactStatData(guid, value, ModType.FLAT);
    }

    public static ExileRegistry<Stat> Stats() {
        return STATS;
    }

    public static ExileRegistry<MobRarity> MobRarities() {
        return RARITIES;
    }

    public static ExileRegistry<MobAffix> MobAffixes() {
        return AFFIXES;
    }
}
