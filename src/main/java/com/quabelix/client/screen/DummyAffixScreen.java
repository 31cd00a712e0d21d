package com.quabelix.client.screen;

import com.quabelix.compat.mns.MnsBridge;
import com.quabelix.entity.TrainingDummyEntity;
import com.quabelix.net.C2SDummyAction;
import com.quabelix.net.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

/**
 * Lists the affixes MnS currently registers and toggles them against the targeted dummy.
 *
 * <p>The list is read from MnS at {@code init} time. Tooltips come from
 * {@link MnsBridge#affixTooltip}; an affix without tooltip lines is listed without one.
 *
 * <p>Each toggle is sent to the server as a {@link C2SDummyAction}; the screen rebuilds
 * whenever the dummy's synced profile changes, so the on/off marks follow the server.
 */
public class DummyAffixScreen extends Screen {

    private static final int PANEL_W = 260;
    private static final int PANEL_H = 220;
    private static final int ROW_H = 20;
    private static final int VISIBLE_ROWS = 7;

    private final TrainingDummyEntity dummy;
    private final Screen parent;

    private int left;
    private int top;
    private int scroll;
    private final List<String> affixes = new ArrayList<>();
    private CompoundTag lastProfileTag = new CompoundTag();

    public DummyAffixScreen(TrainingDummyEntity dummy, Screen parent) {
        super(Component.m_237115_("quabelix.screen.affixes"));
        this.dummy = dummy;
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        left = (this.f_96543_ - PANEL_W) / 2;
        top = (this.f_96544_ - PANEL_H) / 2;

        affixes.clear();
        affixes.addAll(MnsBridge.affixIds());
        // Clamps scroll after the list is re-read, so a shorter list never leaves it past the end.
        // Math.max keeps the bound at 0 when seven or fewer affixes exist. With 10 affixes, scroll
        // stays within 0..3.
        scroll = Mth.m_14045_(scroll, 0, Math.max(0, affixes.size() - VISIBLE_ROWS));
        // Snapshot of the profile this build reflects, which tick compares against. Each rebuild
        // runs this method again and refreshes it, so one change causes one rebuild.
        lastProfileTag = dummy.getProfile().save();

        List<String> active = dummy.getProfile().affixes;
        int y = top + 24;
        // At most VISIBLE_ROWS buttons are created, starting at scroll; rows outside the window
        // get no widget.
        for (int i = scroll; i < Math.min(affixes.size(), scroll + VISIBLE_ROWS); i++) {
            String id = affixes.get(i);
            boolean on = active.contains(id);

            Component label = Component.m_237113_(on ? "✔ " : "  ")
                    .m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.DARK_GRAY)
                    .m_7220_(MnsBridge.affixName(id));

            Button.Builder b = Button.m_253074_(label, pressed -> toggle(id))
                    .m_252987_(left + 8, y, PANEL_W - 16, 18);
            // Only attach a tooltip when MnS provides description lines for this affix.
            MutableComponent tooltip = describe(id);
            if (tooltip != null) {
                b.m_257505_(Tooltip.m_257550_(tooltip));
            }
            m_142416_(b.m_253136_());
            y += ROW_H;
        }

        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.clear_affixes"),
                        b -> clearAll())
                .m_252987_(left + 8, top + PANEL_H - 26, 90, 20).m_253136_());
        m_142416_(Button.m_253074_(CommonComponents.f_130655_,
                        b -> m_7379_())
                .m_252987_(left + PANEL_W - 78, top + PANEL_H - 26, 70, 20).m_253136_());
    }

    /**
     * Joins the affix's tooltip lines from {@link MnsBridge#affixTooltip} into a single
     * component separated by {@code \n} line breaks. The first line is copied rather than
     * appended to in place. Returns {@code null} when there are no lines.
     */
    private MutableComponent describe(String id) {
        List<Component> lines = MnsBridge.affixTooltip(dummy, id);
        if (lines.isEmpty()) {
            return null;
        }
        MutableComponent out = lines.get(0).m_6881_();
        for (int i = 1; i < lines.size(); i++) {
            out.m_130946_("\n").m_7220_(lines.get(i));
        }
        return out;
    }

    private void toggle(String guid) {
        ModNetwork.toServer(C2SDummyAction.toggleAffix(dummy.m_19879_(), guid));
    }

    private void clearAll() {
        // Iterates a copy so the loop is unaffected if the live list changes while toggles are
        // sent. One toggle goes out per affix active at click time.
        for (String active : List.copyOf(dummy.getProfile().affixes)) {
            ModNetwork.toServer(C2SDummyAction.toggleAffix(dummy.m_19879_(), active));
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        CompoundTag now = dummy.getProfile().save();
        // Whole saved tags are compared, so any profile change, not only to affixes, triggers a
        // rebuild.
        if (!now.equals(lastProfileTag)) {
            m_232761_();
        }
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (affixes.size() > VISIBLE_ROWS) {
            int before = scroll;
            // Signum moves one row per wheel event whatever the delta size, and a positive delta
            // scrolls up. The upper bound is positive because the guard requires more than
            // VISIBLE_ROWS affixes.
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, affixes.size() - VISIBLE_ROWS);
            if (before != scroll) {
                this.m_232761_();
            }
            // The event is consumed even at either end, so it never reaches the default handler
            // while the list is scrollable.
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public void m_7379_() {
        // Each toggle has already been sent; return to the screen this one was opened from.
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        this.m_280273_(g);
        g.m_280509_(left, top, left + PANEL_W, top + PANEL_H, 0xF0101018);
        g.m_280637_(left, top, PANEL_W, PANEL_H, 0xFF4A4A5A);
        g.m_280614_(this.f_96547_, this.f_96539_, left + 8, top + 8, 0xFFFFAA00, false);

        if (affixes.isEmpty()) {
            g.m_280614_(this.f_96547_, Component.m_237115_("quabelix.affix.none")
                            .m_130940_(ChatFormatting.GRAY), left + 8, top + 30, 0xFF888888, false);
        } else if (affixes.size() > VISIBLE_ROWS) {
            // Shows a 1-based range, e.g. scroll 3 with 10 affixes gives "4-10/10".
            g.m_280614_(this.f_96547_, Component.m_237113_((scroll + 1) + "-"
                    + Math.min(affixes.size(), scroll + VISIBLE_ROWS) + "/" + affixes.size()),
                    left + PANEL_W - 60, top + 8, 0xFF777777, false);
        }

        super.m_88315_(g, mx, my, partialTick);
    }
}
