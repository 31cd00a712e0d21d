// Stand-in for Forge's ModContainer: one loaded mod with its info, its mod event bus and its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModContainer {
    private final String modId;
    private final IModInfo info;
    private final IEventBus bus = new EventBus();
    /** The configs the mod registered, in order. */
    public final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, String version) {
        this.modId = modId;
        this.info = () -> new IModInfo.Version(version);
    }

    public String getModId() { return modId; }

    public IModInfo getModInfo() { return info; }

    public IEventBus getEventBus() { return bus; }
}
