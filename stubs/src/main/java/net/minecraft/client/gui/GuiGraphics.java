// Stand-in for Minecraft's GuiGraphics: records a frame's text draws and tooltips so the screen can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private record Text(int x, int y, String text) {
    }

    private final List<Text> texts = new ArrayList<>();
    private final List<String> tooltip = new ArrayList<>();

    /** Records one piece of text at a screen position. */
    public void text(int x, int y, String text) {
        texts.add(new Text(x, y, text));
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        text(x, y, text.getString());
        return x + font.m_92852_(text);
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        text(x, y, text);
        return x + font.m_92895_(text);
    }

    /** Filled rectangles carry no text; a text frame has nothing to keep of them. */
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    }

    /** Outlines carry no text either. */
    public void m_280637_(int x, int y, int width, int height, int colour) {
    }

    /** Tooltip lines; a line holding line breaks becomes several lines. */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        for (Component line : lines) tooltip.addAll(List.of(line.getString().split("\n")));
    }

    /** The frame as text: draws sorted by y then x, then the tooltip lines. */
    public String print() {
        List<String> lines = new ArrayList<>();
        texts.stream().sorted(Comparator.comparingInt(Text::y).thenComparingInt(Text::x))
                .forEach(t -> lines.add(String.format(Locale.ROOT, "  y=%4d x=%4d  %s", t.y, t.x, t.text)));
        tooltip.forEach(line -> lines.add("  tooltip: " + line));
        return String.join("\n", lines);
    }
}
