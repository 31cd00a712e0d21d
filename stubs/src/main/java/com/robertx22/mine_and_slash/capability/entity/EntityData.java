// Stand-in for Mine and Slash's EntityData: an entity's level, rarity, affixes, custom stats and calculated Unit.
package com.robertx22.mine_and_slash.capability.entity;

import com.robertx22.mine_and_slash.config.forge.compat.CompatConfig;
import com.robertx22.mine_and_slash.database.data.stats.StatScaling;
import com.robertx22.mine_and_slash.saveclasses.CustomExactStatsData;
import com.robertx22.mine_and_slash.saveclasses.unit.Unit;
import com.robertx22.mine_and_slash.uncommon.effectdatas.DamageEvent;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;

public class EntityData {
    public static class AffixData {
        public final List<String> affixes = new ArrayList<>();
    }

    public DamageEvent lastDamageTaken;
    private final LivingEntity entity;
    private final AffixData affixData = new AffixData();
    private final CustomExactStatsData customStats = new CustomExactStatsData();
    private final Unit unit = new Unit();
    private int level = 1;
    private String rarity = "common";
    private boolean equipsChanged = true;

    public EntityData(LivingEntity entity) {
        this.entity = entity;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = Math.max(1, level);
        equipsChanged = true;
    }

    public String getRarity() {
        return rarity;
    }

    public void setRarity(String rarity) {
        this.rarity = rarity;
        equipsChanged = true;
    }

    public AffixData getAffixData() {
        return affixData;
    }

    public CustomExactStatsData getCustomExactStats() {
        return customStats;
    }

    // Level, rarity and affixes are settled: work the stats out now.
    public void mobStatsAreSet() {
        unit.recalculate(this, entity);
        equipsChanged = false;
    }

    public void setEquipsChanged() {
        equipsChanged = true;
    }

    // Recalculated lazily after a change; values set on it directly last until then.
    public Unit getUnit() {
        if (equipsChanged) mobStatsAreSet();
        return unit;
    }

    public float getMobBaseDamage() {
        return StatScaling.MOB_DAMAGE.scale((float) CompatConfig.get().mobFlatDmg(), level);
    }
}
