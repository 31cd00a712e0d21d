/*
 * Builds a client-side editor panel for one training dummy. m_7856_ lays out the widgets top to
 * bottom and records the y-origins that m_88315_ later draws labels against. rebuildRows turns the
 * stat catalog or a search query into a list of Row entries and creates edit boxes only for the
 * visible slice. Every widget sends its change to the server at once and never edits the local
 * profile. Instead, the tick method watches the synced dummy for a new movement mode and, after a
 * preset, for a changed profile, then refreshes the widgets from it.
 */
package com.quabelix.client.screen;

import com.quabelix.compat.mns.DummyStatCatalog;
import com.quabelix.compat.mns.MnsBridge;
import com.quabelix.entity.DummyMovement;
import com.quabelix.entity.DummyPreset;
import com.quabelix.entity.DummyStatProfile;
import com.quabelix.entity.TrainingDummyEntity;
import com.quabelix.net.C2SDummyAction;
import com.quabelix.net.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * The config/edit screen for a {@link TrainingDummyEntity}: movement mode, presets, level,
 * rarity, affixes and per-stat overrides. Reads the dummy's current {@link DummyStatProfile}
 * and writes back through individual {@link C2SDummyAction}s sent via {@link ModNetwork}.
 *
 * <p>Stat rows come from {@link DummyStatCatalog}, named through {@link MnsBridge}. A blank
 * field means "no override"; its hint shows the dummy's last calculated value for that stat
 * ({@link TrainingDummyEntity#getCalculated}), or an "auto" marker when none is known.
 */
public class DummyConfigScreen extends Screen {

    private static final int PANEL_W = 300;
    private static final int PANEL_H = 260;
    private static final int ROW_H = 20;
    /**
     * Bounds the slice of rows that gets edit boxes and drawn labels; scrolling moves this window
     * over rows.
     */
    private static final int VISIBLE_ROWS = 6;
    private static final int PRESETS_PER_ROW = 4;
    /**
     * Number of ticks the screen waits for a preset's result before rebuilding anyway; counted
     * down in the tick method.
     */
    private static final int REFRESH_TIMEOUT_TICKS = 40;
    /**
     * Width taken off the search box so the scroll indicator drawn at left + PANEL_W -
     * SCROLL_LABEL_W + 4 has room.
     */
    private static final int SCROLL_LABEL_W = 56;
    private static final int AFFIX_BUTTON_W = 62;
    private static final int MOVEMENT_BUTTON_W = 80;

    private final TrainingDummyEntity dummy;

    private int left;
    private int top;
    private int scroll;

    /** Y-origin of the fixed level/rarity row, recorded by {@link #m_7856_()} for {@link #m_88315_}. */
    private int levelRowY;
    /** Y-origin of the fixed search box, recorded by {@link #m_7856_()}. */
    private int searchY;
    /** Y-origin of the first stat row, recorded by {@link #m_7856_()}. */
    private int listY;

    private EditBox searchBox;
    private EditBox levelBox;
    private Button rarityButton;
    private Button affixButton;
    private Button movementButton;
    /** The movement mode last shown on {@link #movementButton}. */
    private DummyMovement lastMovement;

    /** All rows for the current search, rebuilt by {@link #rebuildRows()}. */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Holds the edit boxes currently added as widgets, with a null placeholder for each visible
     * header row; emptied and removed at the start of every rebuild.
     */
    private final List<EditBox> rowBoxes = new ArrayList<>();

    /**
     * Set only by applyPreset and cleared by the tick method once the profile changes or the
     * deadline runs out.
     */
    private boolean awaitingRefresh;
    private int refreshDeadline;
    private CompoundTag lastProfileTag = new CompoundTag();

    /**
     * The rarity id shown on the button; cycleRarity advances it before the server confirms, and
     * rebuildAfterServerUpdate resets it from the profile.
     */
    private String rarity;
    private List<String> rarityIds = List.of();

    /**
     * Header rows have a null guid and a header component; stat rows have a guid and a null
     * header. rebuildRows branches on the guid, m_88315_ on the header.
     */
    private record Row(String guid /* null for a section header */, Component header) {
    }

    public DummyConfigScreen(TrainingDummyEntity dummy) {
        super(Component.m_237115_("quabelix.screen.config"));
        this.dummy = dummy;
    }

    @Override
    protected void m_7856_() {
        // Centers the panel; for example, a width of 400 gives left = (400 - 300) / 2 = 50.
        left = (this.f_96543_ - PANEL_W) / 2;
        top = (this.f_96544_ - PANEL_H) / 2;

        DummyStatProfile profile = dummy.getProfile();
        rarityIds = MnsBridge.rarityIds();
        rarity = profile.rarity;
        // Remembered so the tick method can notice when the server changes the movement mode.
        lastMovement = dummy.getMovement();

        // --- Movement mode toggle ----------------------------------------------------
        // Asks the server to cycle the dummy's movement mode; the label follows in tick().
        movementButton = Button.m_253074_(lastMovement.label(),
                        b -> ModNetwork.toServer(C2SDummyAction.cycleMovement(dummy.m_19879_())))
                .m_252987_(left + PANEL_W - 8 - MOVEMENT_BUTTON_W, top + 4, MOVEMENT_BUTTON_W, 16)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("quabelix.button.movement.desc")))
                .m_253136_();
        m_142416_(movementButton);

        // --- One-click presets ---------------------------------------------------------
        int y = top + 22;
        DummyPreset[] presets = DummyPreset.values();
        // Clamping to the preset count keeps the buttons full width when there are fewer presets
        // than PRESETS_PER_ROW.
        int perRow = Math.min(PRESETS_PER_ROW, presets.length);
        // Splits the 284-pixel inner width among the buttons after 3-pixel gaps; with 4 per row,
        // (300 - 16 - 9) / 4 = 68.
        int presetW = (PANEL_W - 16 - (perRow - 1) * 3) / perRow;
        for (int i = 0; i < presets.length; i++) {
            DummyPreset preset = presets[i];
            // Column is i % perRow and row is i / perRow at a 22-pixel pitch; with 4 per row,
            // preset 5 lands in column 1 of row 1.
            int bx = left + 8 + (i % perRow) * (presetW + 3);
            int by = y + (i / perRow) * 22;
            Button button = Button.m_253074_(preset.title(),
                            b -> applyPreset(preset))
                    .m_252987_(bx, by, presetW, 18)
                    .m_257505_(Tooltip.m_257550_(preset.description()))
                    .m_253136_();
            m_142416_(button);
        }
        // Ceiling division counts the preset rows; 5 presets at 4 per row give (5 + 3) / 4 = 2
        // rows, so y advances 44 + 2.
        y += 22 * ((presets.length + perRow - 1) / perRow) + 2;

        // --- Level + rarity row --------------------------------------------------------
        levelRowY = y;
        levelBox = new EditBox(this.f_96547_, left + 48, y, 44, 16, Component.m_237115_("quabelix.field.level"));
        // The value is set before the responder is attached, so filling in the current level sends
        // no level action.
        levelBox.m_94144_(String.valueOf(profile.level));
        levelBox.m_94151_(this::onLevelChanged);
        m_142416_(levelBox);

        rarityButton = Button.m_253074_(MnsBridge.rarityName(rarity),
                        b -> cycleRarity())
                .m_252987_(left + 148, y - 1, 78, 18)
                .m_253136_();
        m_142416_(rarityButton);

        // The affix screen gets this screen as its parent so closing it comes back here; the affix
        // count in the label is refreshed only after a server update.
        affixButton = Button.m_253074_(affixLabel(), b -> this.f_96541_.m_91152_(new DummyAffixScreen(dummy, this)))
                .m_252987_(left + PANEL_W - 8 - AFFIX_BUTTON_W, y - 1, AFFIX_BUTTON_W, 18)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("quabelix.button.affixes.desc")))
                .m_253136_();
        m_142416_(affixButton);

        // --- Search box ---------------------------------------------------------------
        y += ROW_H + 2;
        searchY = y;
        searchBox = new EditBox(this.f_96547_, left + 8, y, PANEL_W - 16 - SCROLL_LABEL_W, 16,
                Component.m_237115_("quabelix.field.search"));
        searchBox.m_257771_(Component.m_237115_("quabelix.field.search.hint").m_130940_(ChatFormatting.DARK_GRAY));
        // Every keystroke moves the list back to the top and rebuilds it for the new query.
        searchBox.m_94151_(s -> {
            scroll = 0;
            rebuildRows();
        });
        m_142416_(searchBox);

        y += ROW_H + 2;
        listY = y;

        // --- Action row -------------------------------------------------------------
        int footerY = top + PANEL_H - 24;
        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.reset"),
                        b -> ModNetwork.toServer(C2SDummyAction.reset(dummy.m_19879_())))
                .m_252987_(left + 8, footerY, 70, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.unequip"),
                        b -> ModNetwork.toServer(C2SDummyAction.unequip(dummy.m_19879_())))
                .m_252987_(left + 82, footerY, 70, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("quabelix.button.breakdown"),
                        b -> this.f_96541_.m_91152_(new DummyBreakdownScreen(dummy)))
                .m_252987_(left + 156, footerY, 70, 20).m_253136_());
        // The width works out to 62, so the Done button ends 8 pixels inside the panel's right
        // edge, matching the left margin.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_,
                        b -> m_7379_())
                .m_252987_(left + 230, footerY, PANEL_W - 16 - 230 + 8, 20).m_253136_());

        // Called last because it needs listY and searchBox, which are set above.
        rebuildRows();
    }

    private void rebuildRows() {
        // Removes the previous visible boxes before new ones are added, so widgets from older
        // scroll positions or queries do not pile up.
        rowBoxes.forEach(this::m_169411_);
        rowBoxes.clear();
        rows.clear();

        // The query is trimmed and lower-cased with Locale.ROOT; a missing search box counts as an
        // empty query.
        String query = searchBox == null ? "" : searchBox.m_94155_().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            // Without a query, each non-empty curated group contributes a header row followed by
            // its stats; empty groups are skipped so no header stands alone.
            for (Map.Entry<String, List<String>> group : DummyStatCatalog.curated().entrySet()) {
                if (group.getValue().isEmpty()) {
                    continue;
                }
                rows.add(new Row(null, Component.m_237115_("quabelix.group." + group.getKey())));
                for (String guid : group.getValue()) {
                    rows.add(new Row(guid, null));
                }
            }
        } else {
            // With a query, the result is a flat list with no headers: any stat whose guid or
            // display name contains the query, ignoring case.
            for (String guid : DummyStatCatalog.all()) {
                boolean matchesGuid = guid.toLowerCase(Locale.ROOT).contains(query);
                boolean matchesName = MnsBridge.statName(guid).getString()
                        .toLowerCase(Locale.ROOT).contains(query);
                if (matchesGuid || matchesName) {
                    rows.add(new Row(guid, null));
                }
            }
        }

        // Keeps scroll inside the new list; 10 rows with 6 visible allow 0 to 4, and 6 or fewer
        // rows force 0.
        scroll = Mth.m_14045_(scroll, 0, Math.max(0, rows.size() - VISIBLE_ROWS));

        DummyStatProfile profile = dummy.getProfile();
        int y = listTop();
        // Only the visible slice gets edit boxes; rows outside it have none until scrolling
        // rebuilds.
        for (int i = scroll; i < Math.min(rows.size(), scroll + VISIBLE_ROWS); i++) {
            Row row = rows.get(i);
            if (row.guid() != null) {
                EditBox box = new EditBox(this.f_96547_, left + PANEL_W - 84, y + 2, 76, ROW_H - 5,
                        MnsBridge.statName(row.guid()));
                // The box shows the override if the profile has one and is blank otherwise, so the
                // hint shows through.
                box.m_94144_(profile.has(row.guid()) ? format(profile.get(row.guid(), 0f)) : "");
                box.m_257771_(autoHint(row.guid()));
                String guid = row.guid();
                // Each edit is sent right away; onStatChanged ignores text that does not parse.
                box.m_94151_(s -> onStatChanged(guid, s));
                rowBoxes.add(box);
                m_142416_(box);
            } else {
                rowBoxes.add(null);
            }
            y += ROW_H;
        }
    }

    private int listTop() {
        return listY;
    }

    private Component autoHint(String guid) {
        // A null calculated value means none is known yet, which produces the "auto" marker.
        Float calculated = dummy.getCalculated(guid);
        if (calculated == null) {
            return Component.m_237115_("quabelix.field.auto").m_130940_(ChatFormatting.DARK_GRAY);
        }
        return Component.m_237113_(format(calculated)).m_130940_(ChatFormatting.DARK_GRAY);
    }

    private Component affixLabel() {
        // With no affixes the label stays plain; with 3 it gets the suffix " 3".
        int count = dummy.getProfile().affixes.size();
        return Component.m_237115_("quabelix.button.affixes")
                .m_130946_(count == 0 ? "" : " " + count);
    }

    private static String format(float value) {
        // Whole numbers print without a decimal part: 5.0 gives "5", and 2.5 stays "2.5".
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    private void applyPreset(DummyPreset preset) {
        ModNetwork.toServer(C2SDummyAction.preset(dummy.m_19879_(), preset));
        // Snapshot the current profile so tick() can rebuild once the server's result arrives.
        lastProfileTag = dummy.getProfile().save();
        // Restarts the countdown on every preset, including one clicked while an earlier preset is
        // still pending.
        refreshDeadline = REFRESH_TIMEOUT_TICKS;
        awaitingRefresh = true;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The label is rewritten only when the synced mode differs from the one last shown.
        if (movementButton != null && dummy.getMovement() != lastMovement) {
            lastMovement = dummy.getMovement();
            movementButton.m_93666_(lastMovement.label());
        }
        if (!awaitingRefresh) {
            return;
        }
        // Rebuild once the server's change has reached the locally synced dummy (or give up
        // waiting after a grace period), so the fields show the server-authoritative profile.
        CompoundTag now = dummy.getProfile().save();
        // If the profile has changed, short-circuit evaluation skips the decrement; otherwise each
        // tick counts down, so after 40 unchanged ticks the rebuild happens anyway.
        if (!now.equals(lastProfileTag) || --refreshDeadline <= 0) {
            // The new state becomes the baseline for the next preset.
            lastProfileTag = now;
            awaitingRefresh = false;
            rebuildAfterServerUpdate();
        }
    }

    private void rebuildAfterServerUpdate() {
        DummyStatProfile profile = dummy.getProfile();
        rarity = profile.rarity;
        rarityButton.m_93666_(MnsBridge.rarityName(rarity));
        affixButton.m_93666_(affixLabel());
        // The responder is detached while the level is filled in, so no level action is sent.
        levelBox.m_94151_(null);
        levelBox.m_94144_(String.valueOf(profile.level));
        levelBox.m_94151_(this::onLevelChanged);
        // Rebuild the stat rows so their fields show the updated values.
        rebuildRows();
    }

    private void onLevelChanged(String value) {
        try {
            // Only positive levels are sent; "0" and "-3" parse but are dropped.
            int level = Integer.parseInt(value.trim());
            if (level > 0) {
                ModNetwork.toServer(C2SDummyAction.level(dummy.m_19879_(), level));
            }
        } catch (NumberFormatException ignored) {
            // Mid-typing text that isn't a number yet.
        }
    }

    private void onStatChanged(String guid, String value) {
        String trimmed = value.trim();
        // A blank field removes the override rather than setting the stat to zero.
        if (trimmed.isEmpty()) {
            ModNetwork.toServer(C2SDummyAction.clearStat(dummy.m_19879_(), guid));
            return;
        }
        try {
            // Any text Float.parseFloat accepts is sent as an override, for example "12.5".
            float parsed = Float.parseFloat(trimmed);
            ModNetwork.toServer(C2SDummyAction.stat(dummy.m_19879_(), guid, parsed));
        } catch (NumberFormatException ignored) {
            // Same mid-typing edge case as onLevelChanged.
        }
    }

    private void cycleRarity() {
        if (rarityIds.isEmpty()) {
            return;
        }
        // If the current rarity is not in the list, indexOf returns -1 and the next index is 0.
        // With 3 ids, index 2 wraps around to 0.
        int index = rarityIds.indexOf(rarity);
        rarity = rarityIds.get((index + 1) % rarityIds.size());
        // The label changes before the server confirms; rebuildAfterServerUpdate is what brings it
        // back in line with the profile.
        rarityButton.m_93666_(MnsBridge.rarityName(rarity));
        ModNetwork.toServer(C2SDummyAction.rarity(dummy.m_19879_(), rarity));
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Scrolling applies only when the list overflows, and it consumes the event even at an
        // end. The sign of delta moves one row per notch, and a positive delta moves up.
        if (rows.size() > VISIBLE_ROWS) {
            int before = scroll;
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, rows.size() - VISIBLE_ROWS);
            if (before != scroll) {
                // Rebuilding only when scroll actually moved avoids recreating the edit boxes at
                // the ends of the list.
                this.rebuildRows();
            }
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        // The background, panel fill and border are drawn first so the text and widgets appear on
        // top.
        this.m_280273_(g);
        g.m_280509_(left, top, left + PANEL_W, top + PANEL_H, 0xF0101018);
        g.m_280637_(left, top, PANEL_W, PANEL_H, 0xFF4A4A5A);

        // Title
        g.m_280614_(this.f_96547_, this.f_96539_, left + 8, top + 8, 0xFFFFAA00, false);

        // Labels for the level/rarity row.
        g.m_280614_(this.f_96547_, Component.m_237115_("quabelix.field.level"), left + 8, levelRowY + 4,
                0xFFAAAAAA, false);
        // Labels are placed from levelRowY because the preset grid above can change how tall it
        // is.
        g.m_280614_(this.f_96547_, Component.m_237115_("quabelix.field.rarity"), left + 100, levelRowY + 4,
                0xFFAAAAAA, false);

        // Empty-state message when the list is empty.
        if (rows.isEmpty()) {
            // The message depends on whether a query is typed: an empty catalog versus no matches.
            String key = searchBox.m_94155_().trim().isEmpty()
                    ? "quabelix.config.no_catalog" : "quabelix.config.no_match";
            g.m_280614_(this.f_96547_, Component.m_237115_(key).m_130940_(ChatFormatting.GRAY),
                    left + 8, listTop() + 4, 0xFF888888, false);
        }

        // Stat rows: group headers in gold, stat names with a "%" suffix for percent stats.
        int y = listTop();
        // Walks the same slice as rebuildRows at the same y steps, so each stat name lines up with
        // its edit box.
        for (int i = scroll; i < Math.min(rows.size(), scroll + VISIBLE_ROWS); i++) {
            Row row = rows.get(i);
            if (row.header() != null) {
                g.m_280614_(this.f_96547_, row.header().m_6881_().m_130940_(ChatFormatting.GOLD),
                        left + 8, y + 6, 0xFFFFAA00, false);
            } else {
                Component stat = MnsBridge.statName(row.guid());
                // Percent stats get a gray " %" appended to a copy of the name.
                if (MnsBridge.isPercentStat(row.guid())) {
                    stat = stat.m_6881_().m_7220_(Component.m_237113_(" %").m_130940_(ChatFormatting.DARK_GRAY));
                }
                g.m_280614_(this.f_96547_, stat, left + 12, y + 6, 0xFFDDDDDD, false);
            }
            y += ROW_H;
        }

        // Scroll indicator, drawn to the right of the search box.
        if (rows.size() > VISIBLE_ROWS) {
            // For example, scroll 4 with 10 rows shows "5-10/10".
            String text = (scroll + 1) + "-" + Math.min(rows.size(), scroll + VISIBLE_ROWS) + "/" + rows.size();
            g.m_280614_(this.f_96547_, Component.m_237113_(text),
                    left + PANEL_W - SCROLL_LABEL_W + 4, searchY + 4, 0xFF777777, false);
        }

        // Widgets such as buttons and edit boxes are drawn last, over the panel.
        super.m_88315_(g, mx, my, partialTick);
    }
}
