// Stand-in for Minecraft's Language: the en_us translations of Minecraft and the loaded mods.
package net.minecraft.locale;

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
        if (table == null) {
            table = new HashMap<>();
            for (String ns : List.of("minecraft", "mmorpg", "quabelix")) {
                try {
                    for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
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
        return table.getOrDefault(key, key);
    }
}
