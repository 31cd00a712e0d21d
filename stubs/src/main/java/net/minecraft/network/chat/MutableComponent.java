// Stand-in for Minecraft's MutableComponent: literal or translatable text with ChatFormatting styles,
// appended siblings, and its JSON form for the network.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    /** Literal text, or null when translatable. */
    public final String text;
    /** Translation key, or null when literal. */
    public final String key;
    public final Object[] args;
    /** The formats applied, in order; the last colour wins. */
    public final List<ChatFormatting> styles = new ArrayList<>();
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    public MutableComponent m_130940_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) styles.clear();
        else styles.add(format);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args.clone());
        copy.styles.addAll(styles);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    /** The key's translation with %s, %d and %1$s filled from the arguments; a missing key reads as itself. */
    private String translate() {
        Matcher m = ARG.matcher(Language.get(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            // Unlike Minecraft, where any conversion other than %s and %%, or an index with no
            // argument, makes the whole translation show unformatted, here every conversion letter
            // takes the next argument and an unmatched placeholder stays as written.
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : "%".equals(m.group(2)) ? -1 : next++;
            Object arg = i >= 0 && i < args.length ? args[i] : null;
            String rep = "%".equals(m.group(2)) ? "%" : arg == null ? m.group()
                : arg instanceof Component c ? c.getString() : String.valueOf(arg);
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(out).toString();
    }

    public static JsonObject toJson(Component component) {
        MutableComponent c = (MutableComponent) component;
        JsonObject o = new JsonObject();
        if (c.key == null) o.addProperty("text", c.text);
        else o.addProperty("translate", c.key);
        JsonArray with = new JsonArray(), extra = new JsonArray();
        // Number arguments go out as JSON numbers, whereas Minecraft writes each argument that is
        // not a component as a string.
        for (Object a : c.args) with.add(a instanceof Component ac ? toJson(ac) : a instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(a)));
        for (Component s : c.siblings) extra.add(toJson(s));
        if (!with.isEmpty()) o.add("with", with);
        if (!extra.isEmpty()) o.add("extra", extra);
        for (ChatFormatting f : c.styles) {
            if (f.m_126665_() != null) o.addProperty("color", f.name().toLowerCase(Locale.ROOT));
            else o.addProperty(f.name().toLowerCase(Locale.ROOT), true);
        }
        return o;
    }

    public static MutableComponent fromJson(JsonObject o) {
        List<Object> args = new ArrayList<>();
        if (o.has("with")) for (JsonElement e : o.getAsJsonArray("with")) {
            args.add(e.isJsonObject() ? fromJson(e.getAsJsonObject()) : e.getAsJsonPrimitive().isNumber() ? e.getAsNumber() : e.getAsString());
        }
        MutableComponent c = o.has("translate") ? Component.m_237110_(o.get("translate").getAsString(), args.toArray())
            : Component.m_237113_(o.get("text").getAsString());
        for (ChatFormatting f : ChatFormatting.values()) {
            String name = f.name().toLowerCase(Locale.ROOT);
            if (f.m_126665_() == null ? o.has(name) : o.has("color") && o.get("color").getAsString().equals(name)) c.m_130940_(f);
        }
        if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.m_7220_(fromJson(e.getAsJsonObject()));
        return c;
    }
}
