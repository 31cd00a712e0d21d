/*
 * Client screen that draws a fixed 320 by 260 panel centred in the window, with a row of tab
 * buttons, three attack controls that only the defence tab shows, and a footer of actions. Buttons
 * never change the dummy locally: they send actions to the server with the dummy's entity id, and
 * the screen reads the dummy's autoAttack, readout and incoming fields again on every tick and
 * frame. Each frame clears the hover tooltip and the visible row count, then the active tab's
 * renderer fills them in. The scroll wheel handler and the scroll hint rely on that row count, so
 * scrolling works from the last drawn frame. Switching tabs resets the scroll position.
 */
package com.quabelix.client.screen;

import com.quabelix.compat.mns.MnsBridge;
import com.quabelix.entity.DummyReport;
import com.quabelix.entity.TrainingDummyEntity;
import com.quabelix.net.C2SDummyAction;
import com.quabelix.net.ModNetwork;
import com.quabelix.net.S2CDummyStats;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

/**
 * Breakdown panel for a training dummy with four views: an overview, a ranked skill list with
 * hover detail, the last hit's damage layers, and what the dummy took on its own defences.
 */
public class DummyBreakdownScreen extends Screen {

    /**
     * Panel size in pixels; every position below is an offset from the panel's top-left corner.
     */
    private static final int PANEL_W = 320;
    private static final int PANEL_H = 260;
    /**
     * Each skill row holds two text lines over a bar two pixels shorter than the row.
     */
    private static final int SKILL_ROW_H = 22;
    private static final int LAYER_ROW_H = 10;
    /**
     * Space kept above the footer for the attack controls, reserved only while the defence tab is
     * active.
     */
    private static final int CONTROL_ROW_H = 24;

    /**
     * Each key builds a translation key of the form quabelix.tab.<key>. Declaration order sets
     * each tab button's position and the position of the underline.
     */
    private enum Tab {
        OVERVIEW("overview"),
        SKILLS("skills"),
        LAST_HIT("last_hit"),
        DEFENSE("defense");

        final String key;

        Tab(String key) {
            this.key = key;
        }

        Component title() {
            return Component.m_237115_("quabelix.tab." + key);
        }
    }

    /**
     * Read directly each frame, so the panel always shows whatever stats the dummy holds at draw
     * time.
     */
    private final TrainingDummyEntity dummy;
    /**
     * Panel origin, set in the widget setup and used by every layout and hit-test calculation.
     */
    private int left;
    private int top;

    private Tab tab = Tab.OVERVIEW;
    /**
     * Index of the first list row shown; every list renderer clamps it against the current list
     * size.
     */
    private int scroll;

    /**
     * Filled only while the pointer is over a skill row during a frame, and drawn after everything
     * else.
     */
    private List<Component> hoverTooltip;
    /**
     * Number of list rows that fit in the last frame. It stays 0 on tabs or states that draw no
     * scrollable list, which turns off both wheel scrolling and the hint.
     */
    private int visibleNow;

    private Button attackButton;
    private Button autoButton;
    private Button elementButton;
    /**
     * Empty until the widgets are built; cycleElement does nothing while it is empty.
     */
    private List<String> elementIds = List.of();

    public DummyBreakdownScreen(TrainingDummyEntity dummy) {
        super(Component.m_237115_("quabelix.screen.breakdown"));
        this.dummy = dummy;
    }

    @Override
    protected void m_7856_() {
        // Centres the panel with integer division; for example, a 854-wide window gives left =
        // (854 - 320) / 2 = 267.
        this.left = (this.f_96543_ - PANEL_W) / 2;
        this.top = (this.f_96544_ - PANEL_H) / 2;

        List<String> ids = new ArrayList<>();
        // The empty id comes first so that cycling through the elements wraps back to the default
        // attack element.
        ids.add("");
        ids.addAll(MnsBridge.attackElementIds());
        this.elementIds = ids;

        Tab[] tabs = Tab.values();
        // With four tabs the width is (320 - 16 - 9) / 4 = 73, so buttons start at left + 8, 84,
        // 160 and 236 with 3-pixel gaps.
        int tabW = (PANEL_W - 16 - 3 * (tabs.length - 1)) / tabs.length;
        int tabX = left + 8;
        for (Tab value : tabs) {
            // Each lambda captures its own tab value, so a button selects the tab it was built
            // for.
            m_142416_(Button.m_253074_(value.title(), b -> select(value))
                    .m_252987_(tabX, top + 20, tabW, 18).m_253136_());
            tabX += tabW + 3;
        }

        // 260 - 24 - 24 puts the control row at top + 212, directly above the footer row at top +
        // 236.
        int controlY = top + PANEL_H - CONTROL_ROW_H - 24;
        // Only asks the server to act; any result reaches this screen later through the dummy's
        // synced state.
        attackButton = m_142416_(Button.m_253074_(
                        Component.m_237115_("quabelix.button.attack_me"),
                        b -> ModNetwork.toServer(C2SDummyAction.attack(dummy.m_19879_())))
                .m_252987_(left + 8, controlY, 100, 20)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("quabelix.button.attack_me.desc")))
                .m_253136_());
        autoButton = m_142416_(Button.m_253074_(autoLabel(),
                        b -> ModNetwork.toServer(C2SDummyAction.toggleAuto(dummy.m_19879_())))
                .m_252987_(left + 112, controlY, 92, 20)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("quabelix.button.auto_attack.desc")))
                .m_253136_());
        // Cycling works out the next id on the client and sends it; the label changes only once
        // the server's update arrives.
        elementButton = m_142416_(Button.m_253074_(elementLabel(), b -> cycleElement())
                .m_252987_(left + 208, controlY, 104, 20)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("quabelix.button.attack_element.desc")))
                .m_253136_());

        int footerY = top + PANEL_H - 24;
        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.reset"),
                        b -> ModNetwork.toServer(C2SDummyAction.reset(dummy.m_19879_())))
                .m_252987_(left + 8, footerY, 76, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.to_chat"),
                        b -> copyToChat())
                .m_252987_(left + 88, footerY, 76, 20).m_253136_());
        // Replaces this screen with the dummy's config screen instead of stacking on top of it.
        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.edit_stats"),
                        b -> f_96541_.m_91152_(new DummyConfigScreen(dummy)))
                .m_252987_(left + 168, footerY, 76, 20).m_253136_());
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(left + PANEL_W - 8 - 64, footerY, 64, 20).m_253136_());

        // The starting tab is the overview, so the freshly built controls must be hidden here.
        // This also runs every time the widgets are rebuilt.
        updateControls();
    }

    private void select(Tab value) {
        tab = value;
        // The lists on different tabs differ in length, so an old offset could start past the end
        // of the new list.
        scroll = 0;
        updateControls();
    }

    private void updateControls() {
        // The controls are only shown and usable in the defence view.
        boolean defense = tab == Tab.DEFENSE;
        for (Button button : new Button[]{attackButton, autoButton, elementButton}) {
            // Skips buttons that have not been built yet.
            if (button == null) continue;
            // Visibility and the active flag are set together, so hidden controls also cannot be
            // clicked.
            button.f_93624_ = defense;
            button.f_93623_ = defense;
        }
    }

    @Override
    public void m_86600_() {
        // Runs every tick, so the two labels follow server-side changes without the screen being
        // reopened.
        super.m_86600_();
        // Keep the labels in step with the synced dummy state.
        if (autoButton != null) autoButton.m_93666_(autoLabel());
        if (elementButton != null) elementButton.m_93666_(elementLabel());
    }

    private Component autoLabel() {
        return Component.m_237115_(dummy.autoAttack
                ? "quabelix.button.auto_attack.on" : "quabelix.button.auto_attack.off");
    }

    private Component elementLabel() {
        String id = dummy.getProfile().attackElement;
        // A null or empty element id both show the default label; any other id gets its display
        // name from the bridge.
        if (id == null || id.isEmpty()) return Component.m_237115_("quabelix.element.default");
        return MnsBridge.elementNameByGuidName(id);
    }

    private void cycleElement() {
        if (elementIds.isEmpty()) return;
        String current = dummy.getProfile().attackElement;
        // indexOf gives -1 for an id not in the list, so (-1 + 1) % size picks index 0, the
        // default. With three entries, index 2 likewise wraps to 0.
        int index = elementIds.indexOf(current == null ? "" : current);
        String next = elementIds.get((index + 1) % elementIds.size());
        ModNetwork.toServer(C2SDummyAction.attackElement(dummy.m_19879_(), next));
    }

    /**
     * Does nothing without a local player or without data for the current mode. The screen closes
     * only after a summary has actually been handed to the player.
     */
    private void copyToChat() {
        if (f_96541_.f_91074_ == null) return;
        if (tab == Tab.DEFENSE) {
            if (dummy.incoming != null) {
                // The defence tab reports the incoming record; every other tab reports the
                // outgoing readout.
                f_96541_.f_91074_.m_213846_(DummyReport.defenseSummary(dummy.incoming));
                m_7379_();
            }
            return;
        }
        S2CDummyStats.Readout readout = dummy.readout;
        if (readout != null) {
            f_96541_.f_91074_.m_213846_(DummyReport.summary(readout));
            m_7379_();
        }
    }

    // ----- Geometry ----------------------------------------------------------------------

    private int contentTop() {
        // Content starts just under the tab buttons (top + 20, 18 tall) and their underline at top
        // + 38.
        return top + 44;
    }

    private int contentBottom() {
        // Gives top + 230 normally, or top + 206 on the defence tab, where the control row takes
        // the space.
        return top + PANEL_H - 30 - (tab == Tab.DEFENSE ? CONTROL_ROW_H : 0);
    }

    private int visibleRows(int rowHeight) {
        // Never less than one row; for skills, (230 - 44) / 22 gives 8 rows.
        return Math.max(1, (contentBottom() - contentTop()) / rowHeight);
    }

    /**
     * Row count of the active tab's scrollable list; the overview returns 0, so it never scrolls.
     */
    private int rowCount() {
        return switch (tab) {
            case SKILLS -> dummy.readout == null ? 0 : dummy.readout.sources().size();
            case LAST_HIT -> dummy.readout == null ? 0 : dummy.readout.lastHitLines().size();
            case DEFENSE -> dummy.incoming == null ? 0 : dummy.incoming.readout().lastHitLines().size();
            default -> 0;
        };
    }

    // ----- Input -------------------------------------------------------------------------

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Rows beyond the visible count, taken from the last frame. For example, 12 sources with 8
        // visible lets scroll range over 0 to 4. Positive delta lowers the offset by one row per
        // notch.
        int extra = Math.max(0, rowCount() - visibleNow);
        if (extra > 0) {
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, extra);
            return true;
        }
        // When nothing overflows, the wheel event goes on to the default handling.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the screen is open, so hits and stat syncs
        // continue.
        return false;
    }

    // ----- Rendering ---------------------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Per-frame state is cleared before the tab renderers set it again.
        hoverTooltip = null;
        visibleNow = 0;

        m_280273_(gfx);
        // Translucent panel fill, followed by its outline.
        gfx.m_280509_(left, top, left + PANEL_W, top + PANEL_H, 0xF0101018);
        gfx.m_280637_(left, top, PANEL_W, PANEL_H, 0xFF4A4A5A);
        gfx.m_280614_(f_96547_, f_96539_, left + 8, top + 8, 0xFFFFAA00, false);
        renderHeadline(gfx);

        // Widgets are drawn after the panel so the buttons sit on top of it; the underline comes
        // after them.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        drawActiveTabUnderline(gfx);

        // The defence tab reads the incoming record, not the readout, and returns early whether or
        // not any data exists.
        if (tab == Tab.DEFENSE) {
            if (dummy.incoming == null) {
                gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.defense.empty")
                                .m_130940_(ChatFormatting.GRAY),
                        left + 8, contentTop() + 4, 0xFF888888, false);
            } else {
                renderDefense(gfx, dummy.incoming);
                renderScrollHint(gfx);
            }
            if (hoverTooltip != null) gfx.m_280666_(f_96547_, hoverTooltip, mouseX, mouseY);
            return;
        }

        S2CDummyStats.Readout readout = dummy.readout;
        // Every other tab shows one placeholder line when there is no readout or it reports itself
        // empty.
        if (readout == null || readout.isEmpty()) {
            gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.breakdown.empty")
                            .m_130940_(ChatFormatting.GRAY),
                    left + 8, contentTop() + 4, 0xFF888888, false);
            return;
        }
        switch (tab) {
            case SKILLS -> renderSkills(gfx, readout, mouseX, mouseY);
            case LAST_HIT -> renderLastHit(gfx, readout);
            case OVERVIEW -> renderOverview(gfx, readout);
            // The defence tab never reaches this point because of the early return above.
            default -> {
            }
        }
        renderScrollHint(gfx);
        if (hoverTooltip != null) gfx.m_280666_(f_96547_, hoverTooltip, mouseX, mouseY);
    }

    /**
     * Right-aligned summary at the top-right. The outgoing headline is skipped when there is no
     * readout or zero hits; the defence headline is skipped only when there is no incoming record.
     */
    private void renderHeadline(GuiGraphics gfx) {
        String headline;
        int colour;
        if (tab == Tab.DEFENSE) {
            if (dummy.incoming == null) return;
            S2CDummyStats.Readout in = dummy.incoming.readout();
            headline = Component.m_237110_("quabelix.hud.taken", DummyReport.num(in.dps())).getString()
                    + "   "
                    + Component.m_237110_("quabelix.breakdown.window", DummyReport.num1(in.durationSeconds()))
                    .getString();
            colour = 0xFFFF7777;
        } else {
            S2CDummyStats.Readout readout = dummy.readout;
            if (readout == null || readout.hits() == 0) return;
            headline = Component.m_237110_("quabelix.hud.dps", DummyReport.num(readout.dps())).getString()
                    + "   "
                    + Component.m_237110_("quabelix.breakdown.window",
                            DummyReport.num1(readout.durationSeconds())).getString();
            colour = 0xFFFFCC55;
        }
        // x is the panel's right edge less the text width, so the headline ends 8 pixels from the
        // border.
        gfx.m_280056_(f_96547_, headline, left + PANEL_W - 8 - f_96547_.m_92895_(headline), top + 8, colour, false);
    }

    private void drawActiveTabUnderline(GuiGraphics gfx) {
        Tab[] tabs = Tab.values();
        // Uses the same width formula as the button layout so the underline lines up under its
        // button.
        int tabW = (PANEL_W - 16 - 3 * (tabs.length - 1)) / tabs.length;
        // For example, the third tab (ordinal 2) starts at left + 8 + 2 * 76 = left + 160.
        int x = left + 8 + tab.ordinal() * (tabW + 3);
        gfx.m_280509_(x, top + 38, x + tabW, top + 39, 0xFFFFAA00);
    }

    private void renderScrollHint(GuiGraphics gfx) {
        int rows = rowCount();
        // Shown only when the list overflows. With scroll 4, 8 visible and 12 rows the hint reads
        // 5-12/12.
        if (visibleNow > 0 && rows > visibleNow) {
            String hint = (scroll + 1) + "-" + Math.min(rows, scroll + visibleNow) + "/" + rows;
            // Placed just below the content area, right-aligned.
            gfx.m_280056_(f_96547_, hint, left + PANEL_W - 8 - f_96547_.m_92895_(hint), contentBottom() + 2,
                    0xFF777777, false);
        }
    }

    // ----- Overview ----------------------------------------------------------------------

    private void renderOverview(GuiGraphics gfx, S2CDummyStats.Readout readout) {
        int y = contentTop();
        y = stat(gfx, y, "quabelix.report.total", DummyReport.num(readout.total()));
        y = stat(gfx, y, "quabelix.report.hits", readout.hits() + " ("
                + readout.crits() + " crit, " + DummyReport.num1(readout.critRate()) + "%)");
        y = stat(gfx, y, "quabelix.report.biggest", DummyReport.num(readout.biggestHit()));
        // The ailment line appears only when at least one ailment tick was recorded; the avoided
        // line follows the same rule.
        if (readout.ailmentTicks() > 0) {
            y = stat(gfx, y, "quabelix.report.ailments", Component.m_237110_(
                            "quabelix.report.ailments.value", DummyReport.num(readout.ailmentTotal()),
                            readout.ailmentTicks(), DummyReport.num1(readout.ailmentShare())).getString());
        }
        if (readout.avoided() > 0) {
            y = stat(gfx, y, "quabelix.report.avoided", String.valueOf(readout.avoided()));
        }

        y += 6;
        gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.breakdown.by_element")
                .m_130940_(ChatFormatting.GOLD), left + 8, y, 0xFFFFAA00, false);
        y += 11;
        for (S2CDummyStats.ElementLine line : readout.elements()) {
            // The element list has no scrolling: any entry whose 10-pixel bar would cross the
            // content bottom is dropped, along with all entries after it.
            if (y + 10 > contentBottom()) break;
            // A fraction from 0 to 1 for the bar, set to 0 when the total is not positive to avoid
            // dividing by zero.
            float share = readout.total() <= 0 ? 0F : line.amount() / readout.total();
            drawBar(gfx, left + 8, y, PANEL_W - 16, 10, share, line.colour());
            gfx.m_280614_(f_96547_, line.name(), left + 12, y + 1, 0xFFFFFFFF, false);
            String right = DummyReport.num(line.amount()) + "  " + DummyReport.num1(share * 100F) + "%";
            gfx.m_280056_(f_96547_, right, left + PANEL_W - 12 - f_96547_.m_92895_(right), y + 1, 0xFFDDDDDD, false);
            y += 11;
        }
    }

    // ----- Defence -----------------------------------------------------------------------

    private void renderDefense(GuiGraphics gfx, S2CDummyStats.Incoming incoming) {
        // Same stat layout as the overview, but with damage taken, dodge and block detail, and the
        // lethal hit count.
        S2CDummyStats.Readout readout = incoming.readout();
        int y = contentTop();
        y = stat(gfx, y, "quabelix.defense.taken", DummyReport.num(readout.total()));
        y = stat(gfx, y, "quabelix.report.hits", readout.hits() + " ("
                + readout.crits() + " crit, " + DummyReport.num1(readout.critRate()) + "%)");
        y = stat(gfx, y, "quabelix.defense.biggest", DummyReport.num(readout.biggestHit()));
        if (readout.ailmentTicks() > 0) {
            y = stat(gfx, y, "quabelix.report.ailments", Component.m_237110_(
                            "quabelix.report.ailments.value", DummyReport.num(readout.ailmentTotal()),
                            readout.ailmentTicks(), DummyReport.num1(readout.ailmentShare())).getString());
        }
        if (readout.avoided() > 0) {
            String avoided = Component.m_237110_("quabelix.defense.avoided_detail",
                    readout.avoided(), incoming.dodged(), incoming.blocked()).getString();
            y = stat(gfx, y, "quabelix.defense.avoided", avoided);
        }
        if (incoming.lethal() > 0) {
            gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.defense.lethal")
                    .m_130940_(ChatFormatting.GRAY), left + 8, y, 0xFF999999, false);
            String value = String.valueOf(incoming.lethal());
            gfx.m_280056_(f_96547_, value, left + PANEL_W - 8 - f_96547_.m_92895_(value), y, 0xFFFF5555, false);
            y += 10;
        }

        // Element shares appear here as one text line, not as bars, to leave room for the layer
        // list.
        y = elementStrip(gfx, y, readout);

        // Last hit taken and its damage layers.
        y += 4;
        MutableComponent lastHit = Component.m_237110_("quabelix.breakdown.last_hit",
                readout.lastHitSource(), DummyReport.num(readout.lastHitTotal())).m_130940_(ChatFormatting.GOLD);
        if (readout.lastHitCrit()) {
            lastHit.m_7220_(Component.m_237115_("quabelix.breakdown.crit").m_130940_(ChatFormatting.RED));
        }
        gfx.m_280614_(f_96547_, lastHit, left + 8, y, 0xFFFFAA00, false);
        y += 11;

        // Here the percentage that got through comes from the incoming record's throughput, not
        // from total divided by base.
        if (readout.lastHitBase() > 0) {
            gfx.m_280614_(f_96547_, Component.m_237110_("quabelix.breakdown.before_mitigation",
                            DummyReport.num(readout.lastHitBase()),
                            DummyReport.num1(incoming.throughput())).m_130940_(ChatFormatting.DARK_GRAY),
                    left + 12, y, 0xFF888888, false);
            y += 11;
        }
        if (incoming.lastHitEhp() > 0) {
            // The survived text shows the hit as a percentage of effective health; for example,
            // 150 against 600 gives 25.
            Component verdict = incoming.lastHitLethal()
                    ? Component.m_237110_("quabelix.defense.would_have_killed",
                            DummyReport.num(incoming.lastHitEhp())).m_130940_(ChatFormatting.RED)
                    : Component.m_237110_("quabelix.defense.survived",
                                    DummyReport.num(incoming.lastHitEhp()),
                                    DummyReport.num1(readout.lastHitTotal() * 100F / incoming.lastHitEhp()))
                            .m_130940_(ChatFormatting.DARK_GREEN);
            gfx.m_280614_(f_96547_, verdict, left + 12, y,
                    incoming.lastHitLethal() ? 0xFFFF5555 : 0xFF77CC77, false);
            y += 13;
        }

        List<S2CDummyStats.LayerLine> layers = readout.lastHitLines();
        if (layers.isEmpty()) {
            gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.breakdown.no_layers")
                    .m_130940_(ChatFormatting.DARK_GRAY), left + 12, y, 0xFF777777, false);
            return;
        }
        // The row count is based on the space left below the stat lines, so it shrinks as optional
        // lines appear. For example, y at top + 150 against a bottom of top + 206 gives 5 rows.
        int visible = Math.max(1, (contentBottom() - y) / LAYER_ROW_H);
        visibleNow = visible;
        // Clamps scroll to the current layer count, which can drop between frames.
        scroll = Mth.m_14045_(scroll, 0, Math.max(0, layers.size() - visible));
        for (int i = scroll; i < Math.min(layers.size(), scroll + visible); i++) {
            S2CDummyStats.LayerLine line = layers.get(i);
            gfx.m_280614_(f_96547_, line.label(), left + 12, y, 0xFFBBBBBB, false);
            String multi = "x" + DummyReport.mult(line.multiplier());
            // Multipliers below 1 are green and all others red, the opposite of the last-hit tab's
            // colouring.
            int colour = line.multiplier() < 1F ? 0xFF77FF77 : 0xFFFF7777;
            gfx.m_280056_(f_96547_, multi, left + PANEL_W - 12 - f_96547_.m_92895_(multi), y, colour, false);
            y += LAYER_ROW_H;
        }
    }

    /**
     * Lays the element shares side by side and stops at the first one that would cross the right
     * edge. Returns y plus one line when there are any elements, otherwise y unchanged.
     */
    private int elementStrip(GuiGraphics gfx, int y, S2CDummyStats.Readout readout) {
        if (readout.elements().isEmpty()) return y;
        int x = left + 8;
        for (S2CDummyStats.ElementLine line : readout.elements()) {
            // Already a percentage, unlike the overview's 0 to 1 fraction.
            float share = readout.total() <= 0 ? 0F : line.amount() * 100F / readout.total();
            String text = line.name().getString() + " " + DummyReport.num1(share) + "%";
            if (x + f_96547_.m_92895_(text) > left + PANEL_W - 8) break;
            // OR-ing in a full alpha byte keeps colours given without alpha from drawing
            // invisibly.
            gfx.m_280056_(f_96547_, text, x, y, line.colour() | 0xFF000000, false);
            x += f_96547_.m_92895_(text) + 8;
        }
        return y + 11;
    }

    // ----- Skills ------------------------------------------------------------------------

    private void renderSkills(GuiGraphics gfx, S2CDummyStats.Readout readout, int mouseX, int mouseY) {
        List<S2CDummyStats.SourceLine> sources = readout.sources();
        if (sources.isEmpty()) {
            gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.breakdown.empty")
                    .m_130940_(ChatFormatting.GRAY), left + 8, contentTop() + 4, 0xFF888888, false);
            return;
        }
        // The visible count is stored for the wheel handler, then scroll is clamped so the last
        // page stays full.
        int visible = visibleRows(SKILL_ROW_H);
        visibleNow = visible;
        scroll = Mth.m_14045_(scroll, 0, Math.max(0, sources.size() - visible));

        int y = contentTop();
        for (int i = scroll; i < Math.min(sources.size(), scroll + visible); i++) {
            S2CDummyStats.SourceLine source = sources.get(i);
            // A 0 to 1 fraction of the readout total, used for the bar and, multiplied by 100, for
            // the percentage text.
            float share = source.share(readout.total());

            drawBar(gfx, left + 8, y, PANEL_W - 16, SKILL_ROW_H - 2, share, 0xFFAA33);

            // The DPS figure is drawn first and right-aligned; its width then limits how much of
            // the name is kept.
            String dps = DummyReport.num(source.dps(readout.durationSeconds()))
                    + " " + Component.m_237115_("quabelix.skill.dps_suffix").getString();
            gfx.m_280056_(f_96547_, dps, left + PANEL_W - 12 - f_96547_.m_92895_(dps), y + 2, 0xFFFFCC55, false);

            // The name loses ground to the figure rather than the figure vanishing.
            String name = trim(source.name().getString(), PANEL_W - 32 - f_96547_.m_92895_(dps));
            gfx.m_280056_(f_96547_, name, left + 12, y + 2, 0xFFFFFFFF, false);

            // Second text line: compact amount and share on the right, hit or tick details on the
            // left.
            String right = DummyReport.compact(source.amount()) + "  "
                    + DummyReport.num1(share * 100F) + "%";
            gfx.m_280056_(f_96547_, right, left + PANEL_W - 12 - f_96547_.m_92895_(right), y + 11, 0xFFBBBBBB, false);

            // Ailment sources report ticks, while other sources report hits and crit rate.
            String detail = source.isAilment()
                    ? Component.m_237110_("quabelix.skill.detail_ailment", source.ticks(),
                    DummyReport.compact(source.average()), DummyReport.compact(source.biggest())).getString()
                    : Component.m_237110_("quabelix.skill.detail", source.hits(),
                    DummyReport.num1(source.critRate()), DummyReport.compact(source.average()),
                    DummyReport.compact(source.biggest())).getString();
            // The detail text is cut to leave room for the right-hand figure on the same line.
            gfx.m_280056_(f_96547_, trim(detail, PANEL_W - 32 - f_96547_.m_92895_(right)), left + 12, y + 11,
                    0xFF9999AA, false);

            // The hit test covers the bar area of the row (20 pixels), not the 2-pixel gap between
            // rows.
            if (mouseX >= left + 8 && mouseX <= left + PANEL_W - 8
                    && mouseY >= y && mouseY < y + SKILL_ROW_H - 2) {
                hoverTooltip = skillTooltip(source, readout);
            }
            y += SKILL_ROW_H;
        }
    }

    /**
     * Builds the hover lines for one source. Ticks replace hits for ailments, and the avoided,
     * window and element lines appear only when they have values.
     */
    private List<Component> skillTooltip(S2CDummyStats.SourceLine source, S2CDummyStats.Readout readout) {
        List<Component> lines = new ArrayList<>();
        lines.add(source.name().m_6881_().m_130940_(ChatFormatting.GOLD));
        lines.add(tip("quabelix.report.total", DummyReport.num(source.amount())));
        lines.add(tip("quabelix.report.dps",
                DummyReport.num(source.dps(readout.durationSeconds()))));
        lines.add(tip("quabelix.skill.average", DummyReport.num(source.average())));
        lines.add(tip("quabelix.report.biggest", DummyReport.num(source.biggest())));
        if (source.isAilment()) {
            lines.add(tip("quabelix.skill.ticks", String.valueOf(source.ticks())));
        } else {
            lines.add(tip("quabelix.report.hits", source.hits() + " (" + source.crits() + " crit)"));
        }
        if (source.avoided() > 0) {
            lines.add(tip("quabelix.report.avoided", String.valueOf(source.avoided())));
        }
        if (source.windowSeconds() > 0F) {
            lines.add(tip("quabelix.skill.window", DummyReport.num1(source.windowSeconds()) + "s"));
        }
        if (!source.elements().isEmpty()) {
            lines.add(Component.m_237115_("quabelix.breakdown.by_element")
                    .m_130940_(ChatFormatting.GOLD));
            for (S2CDummyStats.ElementLine element : source.elements()) {
                // Each element is shown as a percentage of this source's amount, and as 0 when
                // that amount is not positive.
                float share = source.amount() <= 0 ? 0F : element.amount() * 100F / source.amount();
                lines.add(Component.m_237113_("  ").m_7220_(element.name()).m_7220_(Component.m_237113_(
                        ": " + DummyReport.num(element.amount()) + " ("
                                + DummyReport.num1(share) + "%)").m_130940_(ChatFormatting.GRAY)));
            }
        }
        return lines;
    }

    /**
     * Grey label followed by a white ": value" suffix.
     */
    private static Component tip(String key, String value) {
        return Component.m_237115_(key).m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_(": " + value).m_130940_(ChatFormatting.WHITE));
    }

    // ----- Last hit ----------------------------------------------------------------------

    private void renderLastHit(GuiGraphics gfx, S2CDummyStats.Readout readout) {
        // Shows only the most recent hit: its source, total, crit marker, base damage and layer
        // multipliers.
        int y = contentTop();
        MutableComponent lastHit = Component.m_237110_("quabelix.breakdown.last_hit",
                readout.lastHitSource(), DummyReport.num(readout.lastHitTotal())).m_130940_(ChatFormatting.GOLD);
        if (readout.lastHitCrit()) {
            lastHit.m_7220_(Component.m_237115_("quabelix.breakdown.crit").m_130940_(ChatFormatting.RED));
        }
        gfx.m_280614_(f_96547_, lastHit, left + 8, y, 0xFFFFAA00, false);
        y += 11;

        // Base damage before mitigation and the percentage of it that got through.
        if (readout.lastHitBase() > 0) {
            // Percentage of base damage that got through; for example, 300 from a base of 400
            // gives 75.
            float kept = readout.lastHitTotal() * 100F / readout.lastHitBase();
            gfx.m_280614_(f_96547_, Component.m_237110_("quabelix.breakdown.before_mitigation",
                                    DummyReport.num(readout.lastHitBase()), DummyReport.num1(kept))
                            .m_130940_(ChatFormatting.DARK_GRAY),
                    left + 12, y, 0xFF888888, false);
            y += 13;
        }

        List<S2CDummyStats.LayerLine> layers = readout.lastHitLines();
        if (layers.isEmpty()) {
            gfx.m_280614_(f_96547_, Component.m_237115_("quabelix.breakdown.no_layers")
                    .m_130940_(ChatFormatting.DARK_GRAY), left + 12, y, 0xFF777777, false);
            return;
        }

        // The row count comes from the space left under the header lines, as in the defence tab.
        int visible = Math.max(1, (contentBottom() - y) / LAYER_ROW_H);
        visibleNow = visible;
        scroll = Mth.m_14045_(scroll, 0, Math.max(0, layers.size() - visible));

        for (int i = scroll; i < Math.min(layers.size(), scroll + visible); i++) {
            S2CDummyStats.LayerLine line = layers.get(i);
            gfx.m_280614_(f_96547_, line.label(), left + 12, y, 0xFFBBBBBB, false);
            String multi = "x" + DummyReport.mult(line.multiplier());
            // Multipliers below 1 are red here and all others green.
            int colour = line.multiplier() < 1F ? 0xFFFF7777 : 0xFF77FF77;
            gfx.m_280056_(f_96547_, multi, left + PANEL_W - 12 - f_96547_.m_92895_(multi), y, colour, false);
            y += LAYER_ROW_H;
        }
    }

    // ----- Drawing helpers ---------------------------------------------------------------

    private int stat(GuiGraphics gfx, int y, String key, String value) {
        gfx.m_280614_(f_96547_, Component.m_237115_(key).m_130940_(ChatFormatting.GRAY),
                left + 8, y, 0xFF999999, false);
        gfx.m_280056_(f_96547_, value, left + PANEL_W - 8 - f_96547_.m_92895_(value), y, 0xFFFFFFFF, false);
        return y + 10;
    }

    private String trim(String text, int maxWidth) {
        // Text that fits is returned as is; otherwise it is cut to the width left after the
        // ellipsis, then the ellipsis is added.
        if (f_96547_.m_92895_(text) <= maxWidth) return text;
        return f_96547_.m_92834_(text, maxWidth - f_96547_.m_92895_("...")) + "...";
    }

    private void drawBar(GuiGraphics gfx, int x, int y, int width, int height, float fraction, int colour) {
        gfx.m_280509_(x, y, x + width, y + height, 0xFF1C1C26);
        // The fraction is clamped to 0 to 1 and at least one pixel is filled; for example, width
        // 304 at 0.25 fills 76 pixels.
        int filled = Math.max(1, Math.round(width * Mth.m_14036_(fraction, 0F, 1F)));
        // Keeps the RGB of the given colour but forces alpha to 0x66, so the fill is translucent
        // over the dark track.
        gfx.m_280509_(x, y, x + filled, y + height, (colour & 0xFFFFFF) | 0x66000000);
    }
}
