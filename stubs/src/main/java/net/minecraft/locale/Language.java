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
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;

public class Language {
    private static final Map<String, String> table = new HashMap<>();
    private static final Set<String> loaded = new HashSet<>();

    /** The translation of the key, or the key itself when there is none; a mod's file is read once it is in ModList. */
    public static synchronized String get(String key) {
        load("minecraft");
        for (String id : modIds()) load(id);
        return table.getOrDefault(key, key);
    }

    /**
     * The ids in ModList; while no loader has filled it (plain unit tests), those the mods.toml files on the
     * class path declare.
     */
    private static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (ModContainer mod : ModList.get().containers()) ids.add(mod.getModId());
        if (!ids.isEmpty()) return ids;
        try {
            for (URL toml : Collections.list(Language.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (Reader r = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                    for (Config mod : new TomlParser().parse(r).<List<Config>>get("mods")) ids.add(mod.get("modId"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    /** Reads assets/<id>/lang/en_us.json the first time the id is asked for. */
    private static void load(String id) {
        if (!loaded.add(id)) return;
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + id + "/lang/en_us.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                        table.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
