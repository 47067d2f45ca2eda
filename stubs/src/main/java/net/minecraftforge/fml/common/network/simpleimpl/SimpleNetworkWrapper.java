// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import standin.Host;

/**
 * A message goes as its discriminator byte, then toBytes. What one side sends to the other is kept
 * by the host; bytes handed in are read back with fromBytes and given to this side's handler.
 */
public class SimpleNetworkWrapper {
    public static final Map<String, SimpleNetworkWrapper> STAND_IN_CHANNELS = new HashMap<>();

    private final String name;
    private final Map<Integer, Class<? extends IMessage>> classes = new HashMap<>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Class<? extends IMessage>, IMessageHandler<IMessage, ? extends IMessage>>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) {
        this.name = channelName;
        STAND_IN_CHANNELS.put(channelName, this);
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> messageHandler,
            Class<REQ> requestMessageType, int discriminator, Side side) {
        classes.put(discriminator, requestMessageType);
        discriminators.put(requestMessageType, discriminator);
        handlers.computeIfAbsent(side, s -> new HashMap<>()).put(requestMessageType, (IMessageHandler<IMessage, ? extends IMessage>) messageHandler);
    }

    private byte[] encode(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    public void sendToServer(IMessage message) {
        Host.sendToServer(name, encode(message), message);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        Host.sendToClient(player, name + " " + message.getClass().getSimpleName(), encode(message));
    }

    /** Stand-in: reads bytes as if they came from the other side and runs this side's handler; a reply goes back. */
    public IMessage standInReceive(byte[] bytes, EntityPlayerMP sender) {
        Side side = FMLCommonHandler.instance().getSide();
        ByteBuf buf = Unpooled.wrappedBuffer(bytes);
        int discriminator = buf.readUnsignedByte();
        Class<? extends IMessage> type = classes.get(discriminator);
        IMessageHandler<IMessage, ? extends IMessage> handler = handlers.getOrDefault(side, new HashMap<>()).get(type);
        if (handler == null) throw new IllegalStateException("No " + side + " handler for discriminator " + discriminator + " on " + name);
        IMessage message;
        try {
            message = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        message.fromBytes(buf);
        IMessage reply = handler.onMessage(message, new MessageContext(sender, side));
        if (reply != null) {
            if (side == Side.SERVER) sendTo(reply, sender);
            else sendToServer(reply);
        }
        return message;
    }
}
