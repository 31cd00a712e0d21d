// Stand-in for Mine and Slash's Unit: an entity's calculated stats from level, rarity, affixes and custom stats.
package com.robertx22.mine_and_slash.saveclasses.unit;

import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.database.data.mob_affixes.MobAffix;
import com.robertx22.mine_and_slash.database.data.rarities.MobRarity;
import com.robertx22.mine_and_slash.database.registry.ExileDB;
import com.robertx22.mine_and_slash.saveclasses.ExactStatData;
import com.robertx22.mine_and_slash.saveclasses.unit.stat_ctx.StatContext;
import com.robertx22.mine_and_slash.uncommon.enumclasses.ModType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class Unit {
    private final StatContainer stats = new StatContainer();

    public StatContainer getStats() {
        return stats;
    }

    public StatData getCalculatedStat(String guid) {
        StatData d = stats.stats.get(guid);
        return d != null ? d : new StatData();
    }

    // value = (base + flat) * (1 + percent / 100); a mob's base health is multiplied by its rarity.
    public void recalculate(EntityData data, LivingEntity entity) {
        int level = data.getLevel();
        MobRarity rarity = ExileDB.MobRarities().get(data.getRarity());
        float multi = entity instanceof Player || rarity == null ? 1 : rarity.StatMultiplier();
        List<ExactStatData> mods = new ArrayList<>();
        mods.add(new ExactStatData("health", (20 + 4 * (level - 1)) * multi, ModType.FLAT));
        mods.add(new ExactStatData("critical_damage", 50, ModType.FLAT));
        for (String id : data.getAffixData().affixes) {
            MobAffix affix = ExileDB.MobAffixes().get(id);
            if (affix == null) continue;
            for (StatContext ctx : affix.getStatAndContext(entity)) mods.addAll(ctx.stats);
        }
        mods.addAll(data.getCustomExactStats().stats.values());

        Map<String, float[]> sums = new HashMap<>();
        for (ExactStatData m : mods) sums.computeIfAbsent(m.stat, g -> new float[2])[m.type == ModType.FLAT ? 0 : 1] += m.value;
        stats.stats.clear();
        sums.forEach((guid, s) -> stats.getOrCreateCalculatedStat(guid).setValue(s[0] * (1 + s[1] / 100)));
    }
}
