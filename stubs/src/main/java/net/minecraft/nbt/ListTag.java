// Stand-in for Minecraft's ListTag: a list of NBT values that all have the same type.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte id() { return 9; }

    /** The type of the elements, 0 while empty. */
    public byte elementId() { return list.isEmpty() ? 0 : list.get(0).id(); }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public void add(int i, Tag tag) {
        if (!list.isEmpty() && tag.id() != elementId()) throw new UnsupportedOperationException("Tag type " + tag.id() + " added to a list of " + elementId());
        list.add(i, tag);
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }
}
