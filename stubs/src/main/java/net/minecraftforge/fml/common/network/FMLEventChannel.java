// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

/** A channel of custom packets, posted to the objects registered on it. */
public class FMLEventChannel {
    private final String name;
    private final EventBus bus = new EventBus();

    FMLEventChannel(String name) {
        this.name = name;
    }

    public void register(Object handler) {
        bus.register(handler);
    }

    /** Stand-in: a packet handed in as if the server sent it. */
    public void standInReceiveOnClient(FMLProxyPacket packet) {
        bus.post(new FMLNetworkEvent.ClientCustomPacketEvent(packet));
    }

    public String getName() {
        return name;
    }
}
