// Stand-in for Mine and Slash's HealthUtils: health in Mine and Slash terms.
package com.robertx22.mine_and_slash.uncommon.utilityclasses;

import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.database.data.stats.types.resources.health.Health;
import com.robertx22.mine_and_slash.database.data.stats.types.resources.magic_shield.MagicShield;
import com.robertx22.mine_and_slash.uncommon.datasaving.Load;
import net.minecraft.world.entity.LivingEntity;

public class HealthUtils {
    public static float getMaxHealth(LivingEntity entity) {
        EntityData data = Load.Unit(entity);
        return data.getUnit().getCalculatedStat(Health.getInstance().GUID()).getValue();
    }

    // Vanilla health as a share of vanilla max, in Mine and Slash health, plus the magic shield.
    public static float getCurrentHealthPlusMagicShield(LivingEntity entity) {
        float vanillaMax = entity.m_21233_();
        float health = vanillaMax <= 0 ? 0 : entity.m_21223_() / vanillaMax * getMaxHealth(entity);
        return health + Load.Unit(entity).getUnit().getCalculatedStat(MagicShield.getInstance().GUID()).getValue();
    }
}
