// Stand-in for Mine and Slash's StatLayer: a step of the damage calculation, in the order the steps apply.
package com.robertx22.mine_and_slash.database.data.stats.layers;

import com.robertx22.mine_and_slash.uncommon.effectdatas.EffectEvent;
import java.util.Locale;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public enum StatLayer {
    DAMAGE(true), RESIST(false), ARMOR(false), REDUCTION(false), RECEIVED(true);

    private final boolean signed;

    StatLayer(boolean signed) {
        this.signed = signed;
    }

    public MutableComponent getTooltip(EffectEvent event, StatLayerData data) {
        return Component.m_237113_(data.label + " " + (signed && data.value > 0 ? "+" : "") + fmt(data.value) + "%");
    }

    public static String fmt(float v) {
        return v == Math.rint(v) ? String.valueOf((int) v) : String.format(Locale.ROOT, "%.1f", v);
    }
}
