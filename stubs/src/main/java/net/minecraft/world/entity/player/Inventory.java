// Stand-in for Minecraft's Inventory: the player's 36 item slots, armour and off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];
    public ItemStack offhand = ItemStack.f_41583_;
    /** selected hotbar slot */
    public int f_35977_;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
        Arrays.fill(armor, ItemStack.f_41583_);
    }

    /** add: tops up stacks of the same item, then takes the first empty slot; the given stack is used up. */
    public boolean m_150079_(ItemStack stack) {
        for (ItemStack s : items) {
            if (stack.m_41619_()) return true;
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                if (moved > 0) {
                    s.m_41769_(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = stack.m_41777_();
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }
}
