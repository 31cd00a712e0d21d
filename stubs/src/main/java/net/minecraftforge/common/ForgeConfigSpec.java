// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults, ranges and comments, kept in a TOML
// file (night-config); missing or mistyped entries are corrected to the default, out-of-range numbers to the
// nearest bound.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.*;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

public class ForgeConfigSpec {
    private static final Logger LOG = LogUtils.getLogger();
    /** The values by dotted path ("dummy.default_level"), in definition order. */
    public final Map<String, ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Reads the file; an absent file, or any missing or invalid entry, is written back corrected. */
    public void loadFrom(Path file) {
        // Forge has no such method: its loader opens the file, watches it for edits and hands the
        // config to the spec, so changes also apply while the game runs.
        boolean exists = Files.exists(file), rewrite = !exists;
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        if (!exists) LOG.info("Config {} not found, writing the defaults", file.getFileName());
        else try {
            new TomlParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
        } catch (RuntimeException e) {
            LOG.warn("Config {} could not be read ({}), writing the defaults", file.getFileName(), e.getMessage());
        }
        for (Map.Entry<String, ConfigValue<?>> e : values.entrySet()) {
            ConfigValue<?> v = e.getValue();
            Object raw = config.get(v.path), checked = raw == null ? null : v.check.apply(raw);
            if (checked == null) checked = v.def;
            if (!checked.equals(raw)) {
                if (exists) LOG.warn("Config {}: {} was {}, corrected to {}", file.getFileName(), e.getKey(), raw, checked);
                rewrite = true;
            }
            config.set(v.path, checked);
            v.value = checked;
        }
        comments.forEach(config::setComment);
        if (!rewrite) return;
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new TomlWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Function<Object, T> check;
        private Object value;

        ConfigValue(List<String> path, T def, Function<Object, T> check) {
            this.path = path;
            this.def = def;
            this.value = def;
            this.check = check;
        }

        /** The value read from the file, or the default while none was read. */
        @SuppressWarnings("unchecked")
        public T get() { return (T) value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def, raw -> raw instanceof Boolean b ? b : null); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, raw -> raw instanceof Integer || raw instanceof Long
                ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, def, raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            note(List.copyOf(path), null);
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed fails here with an index error; Forge's Builder throws
            // IllegalArgumentException when more levels are popped than were pushed.
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(at(name), def), null); }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(at(name), def, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(at(name), def, min, max), "Range: " + min + " ~ " + max);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        /**
         * A comment still pending here is silently dropped; Forge's build throws an
         * IllegalStateException for it.
         */
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values, comments); }

        private List<String> at(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value, String range) {
            ConfigValue<?> v = value;
            values.put(String.join(".", v.path), v);
            note(v.path, range);
            return value;
        }

        /** Files the pending comment, and the range line if any, under the path. */
        private void note(List<String> at, String range) {
            String text = comment == null ? range : range == null ? comment : comment + "\n" + range;
            if (text != null) comments.put(at, text);
            comment = null;
        }
    }
}
