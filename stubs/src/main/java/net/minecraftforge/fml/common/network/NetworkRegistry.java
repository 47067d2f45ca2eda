// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();
    private final Map<String, FMLEventChannel> eventChannels = new HashMap<>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler standInGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }

    /**
     * A repeated name silently replaces the earlier channel; Forge throws on a duplicate channel
     * name.
     */
    public FMLEventChannel newEventDrivenChannel(String name) {
        FMLEventChannel channel = new FMLEventChannel(name);
        eventChannels.put(name, channel);
        return channel;
    }

    public FMLEventChannel standInEventChannel(String name) {
        return eventChannels.get(name);
    }

    public void standInClear() {
        guiHandlers.clear();
        eventChannels.clear();
    }
}
