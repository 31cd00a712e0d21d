// Stand-in for Minecraft's AttributeInstance: one attribute's base value on an entity (no modifiers here).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double base;

    public AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    /** getBaseValue */
    public double m_22115_() {
        return base;
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        base = value;
    }

    /** getValue: the base kept within the attribute's bounds. */
    public double m_22135_() {
        return attribute.m_6740_(base);
    }
}
