// Stand-in for Mine and Slash's Load: each living entity's EntityData, made on first use.
package com.robertx22.mine_and_slash.uncommon.datasaving;

import com.robertx22.mine_and_slash.capability.entity.EntityData;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Load {
    private static final Map<Entity, EntityData> DATA = new WeakHashMap<>();

    public static EntityData Unit(Entity entity) {
        return entity instanceof LivingEntity living ? DATA.computeIfAbsent(entity, e -> new EntityData(living)) : null;
    }
}
