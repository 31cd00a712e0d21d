// Stand-in for Forge's ModList: the loaded mods by id.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    /** Called by the loader for each mod it finds. */
    public ModContainer addMod(String modId, String version) {
        ModContainer container = new ModContainer(modId, version);
        mods.put(modId, container);
        return container;
    }

    public Collection<ModContainer> containers() { return mods.values(); }

    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
