// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent extends Event {
    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
    }

    public static class ClientCustomPacketEvent extends FMLNetworkEvent {
        private final FMLProxyPacket packet;

        public ClientCustomPacketEvent(FMLProxyPacket packet) {
            this.packet = packet;
        }

        public FMLProxyPacket getPacket() {
            return packet;
        }
    }
}
