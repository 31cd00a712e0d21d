// Stand-in for Mine and Slash's EffectEvent: an event from a source to a target with its data and more-multipliers.
package com.robertx22.mine_and_slash.uncommon.effectdatas;

import com.robertx22.mine_and_slash.uncommon.effectdatas.rework.EventData;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;

public abstract class EffectEvent {
    public static class MoreMultiData {
        public final String numberid;
        public final float multi;
        private final String text;

        public MoreMultiData(String numberid, float multi, String text) {
            this.numberid = numberid;
            this.multi = multi;
            this.text = text;
        }

        public MutableComponent getText() {
            return Component.m_237113_(text);
        }
    }

    public final LivingEntity source;
    public final LivingEntity target;
    public final EventData data = new EventData();
    protected final List<MoreMultiData> moreMultis = new ArrayList<>();

    protected EffectEvent(LivingEntity source, LivingEntity target) {
        this.source = source;
        this.target = target;
    }

    public List<MoreMultiData> getMoreMultis() {
        return moreMultis;
    }

    public abstract void Activate();
}
