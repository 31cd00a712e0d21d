// Stand-in for Minecraft's Language: the en_us translations of Minecraft and the loaded mods.
package net.minecraft.locale;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Language {
    private static Map<String, String> table;

    /** The translation of the key, or the key itself when there is none. */
    public static synchronized String get(String key) {
        if (table == null) table = load();
        return table.getOrDefault(key, key);
    }

    /** assets/<id>/lang/en_us.json of Minecraft and of every mod a META-INF/mods.toml on the class path declares. */
    private static Map<String, String> load() {
        ClassLoader loader = Language.class.getClassLoader();
        Map<String, String> out = new HashMap<>();
        Set<String> ids = new LinkedHashSet<>(List.of("minecraft"));
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (Reader r = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                    for (Config mod : new TomlParser().parse(r).<List<Config>>get("mods")) ids.add(mod.get("modId"));
                }
            }
            for (String id : ids) {
                for (URL url : Collections.list(loader.getResources("assets/" + id + "/lang/en_us.json"))) {
                    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                            out.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
