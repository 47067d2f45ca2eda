// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final EntityPlayerMP sender;

    public MessageContext(EntityPlayerMP sender, Side side) {
        this.sender = sender;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() {
        return sender.field_71135_a;
    }
}
