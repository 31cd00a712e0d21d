// Stand-in for Minecraft's Font: fixed-width glyphs 6 px wide and world text recorded with its height.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    public int m_92895_(String text) {
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** The longest start of the text that fits in the width. */
    public String m_92834_(String text, int maxWidth) {
        int glyphs = Math.max(0, maxWidth / GLYPH_WIDTH);
        return text.codePointCount(0, text.length()) <= glyphs ? text : text.substring(0, text.offsetByCodePoints(0, glyphs));
    }

    /** Draws text in the world: records it with its height (the matrix's y translation) and returns the end x. */
    public int m_272077_(Component text, float x, float y, int colour, boolean shadow, Matrix4f matrix,
            MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        buffers.draw(String.format(Locale.ROOT, "  text %.2f [%s] \"%s\"", matrix.m31(), mode, text.getString()));
        return (int) x + m_92852_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH
    }
}
