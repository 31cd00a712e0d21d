// Stand-in for Minecraft's CompoundTag: named NBT values, compared by value, printed as SNBT.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> map = new LinkedHashMap<>();

    @Override
    public byte id() { return 10; }

    public Tag m_128365_(String key, Tag value) { return map.put(key, value); }

    public void m_128405_(String key, int value) { map.put(key, new NumericTag((byte) 3, value)); }

    public void m_128350_(String key, float value) { map.put(key, new NumericTag((byte) 5, value)); }

    public void m_128347_(String key, double value) { map.put(key, new NumericTag((byte) 6, value)); }

    public void m_128359_(String key, String value) { map.put(key, new StringTag(value)); }

    /**
     * Stored as a string tag, unlike Minecraft, which stores a UUID as an int-array tag of four
     * ints.
     */
    public void m_128362_(String key, UUID value) { m_128359_(key, value.toString()); }

    private Number number(String key) { return map.get(key) instanceof NumericTag n ? n.value() : 0; }

    public int m_128451_(String key) { return number(key).intValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public double m_128459_(String key) { return number(key).doubleValue(); }

    public String m_128461_(String key) { return map.get(key) instanceof StringTag s ? s.value() : ""; }

    public UUID m_128342_(String key) { return UUID.fromString(m_128461_(key)); }

    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under the key if its elements have the given type (or it is empty), else an empty list. */
    public ListTag m_128437_(String key, int type) {
        return map.get(key) instanceof ListTag l && (l.isEmpty() || l.elementId() == type) ? l : new ListTag();
    }

    public boolean m_128441_(String key) { return map.containsKey(key); }

    public boolean m_128456_() { return map.isEmpty(); }

    public Set<String> m_128431_() { return map.keySet(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && map.equals(c.map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() {
        // Keys are printed bare, whereas Minecraft quotes keys that hold characters outside its
        // plain-key set.
        return map.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
