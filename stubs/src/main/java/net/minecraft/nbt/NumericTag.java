// Stand-in for Minecraft's number tags (IntTag, FloatTag, DoubleTag) as one type.
package net.minecraft.nbt;

public record NumericTag(byte id, Number value) implements Tag {
    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String m_7916_() { return value.toString(); }

    @Override
    public String toString() { return value + (id == 5 ? "f" : id == 6 ? "d" : ""); }
}
