// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with var-ints, UTF-8 strings and JSON components.
package net.minecraft.network;

import com.google.gson.JsonParser;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public void writeBoolean(boolean value) { buf.writeBoolean(value); }

    public boolean readBoolean() { return buf.readBoolean(); }

    public void writeFloat(float value) { buf.writeFloat(value); }

    public float readFloat() { return buf.readFloat(); }

    /** Writes an int in groups of 7 bits, low first; the high bit says more follow. */
    public void m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) buf.writeByte(value & 0x7F | 0x80);
        buf.writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /**
     * There is no length limit on writing or reading here, unlike Minecraft, which caps strings at
     * 32767 characters by default.
     */
    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130083_(Component component) { m_130070_(MutableComponent.toJson(component).toString()); }

    public Component m_130238_() { return MutableComponent.fromJson(JsonParser.parseString(m_130277_()).getAsJsonObject()); }

    /** Bytes not read yet. */
    public int readableBytes() { return buf.readableBytes(); }
}
