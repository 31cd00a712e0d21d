// Stand-in for Mine and Slash's MobAffix: a named mob modifier that grants stats.
package com.robertx22.mine_and_slash.database.data.mob_affixes;

import com.robertx22.mine_and_slash.saveclasses.ExactStatData;
import com.robertx22.mine_and_slash.saveclasses.unit.stat_ctx.StatContext;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

public class MobAffix {
    public final ChatFormatting format;
    private final String id;
    private final String name;
    private final List<ExactStatData> stats;

    public MobAffix(String id, String name, ChatFormatting format, ExactStatData... stats) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.stats = List.of(stats);
    }

    public String GUID() {
        return id;
    }

    public MutableComponent locName() {
        return Component.m_237113_(name);
    }

    // The stats this affix gives the entity.
    public List<StatContext> getStatAndContext(LivingEntity entity) {
        // Ignores the entity and returns the fixed stats, whereas Mine and Slash works affix stats
        // out for the entity's level.
        return List.of(new StatContext(stats));
    }
}
