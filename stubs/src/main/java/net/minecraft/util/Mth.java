// Stand-in for Minecraft's Mth: clamping, interpolation and trigonometry helpers.
package net.minecraft.util;

public class Mth {
    public static int m_14045_(int value, int min, int max) { return value < min ? min : Math.min(value, max); }

    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /**
     * Exact Math.sin here, whereas Minecraft reads a 65536-entry table.
     */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }
}
