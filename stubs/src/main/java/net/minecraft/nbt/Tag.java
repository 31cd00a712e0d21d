// Stand-in for Minecraft's Tag: one NBT value with its type id, deep copy and text form.
package net.minecraft.nbt;

public interface Tag {
    /** The NBT type id: 1 byte, 3 int, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    byte id();

    Tag m_6426_();

    default String m_7916_() { return toString(); }
}
