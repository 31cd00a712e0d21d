// Stand-in for Minecraft's Screen: a GUI page that builds its widgets on init, renders them with the hovered tooltip, and closes.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    /** The widgets added by init, in the order they were added. */
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_232761_();
    }

    protected void m_232761_() {
        widgets.clear();
        m_7856_();
    }

    /** Builds the widgets; screens override it. */
    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169411_(AbstractWidget widget) {
        widgets.remove(widget);
    }

    /** Renders every visible widget, then the tooltip of the widget under the mouse. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        AbstractWidget hovered = null;
        for (AbstractWidget widget : widgets) {
            widget.m_88315_(g, mouseX, mouseY, partialTick);
            if (widget.isHovered(mouseX, mouseY)) hovered = widget;
        }
        if (hovered != null && hovered.tooltip != null) g.m_280666_(f_96547_, List.of(hovered.tooltip.message), mouseX, mouseY);
    }

    /** The dimmed backdrop has no text to record. */
    public void m_280273_(GuiGraphics g) {
    }

    /** Per-tick hook for screens; the base screen has nothing to advance. */
    public void m_86600_() {
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
