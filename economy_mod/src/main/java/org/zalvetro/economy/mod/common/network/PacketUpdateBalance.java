/*
 * Server-to-client message holding a single int value written as four bytes, with a Handler that
 * passes it to NetworkHandler.handleUpdateBalance.
 */
package org.zalvetro.economy.mod.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdateBalance implements IMessage {

    private int value;


    /**
     * The no-argument constructor lets the channel create an empty instance before fromBytes fills
     * it.
     */
    public PacketUpdateBalance() {}

    public PacketUpdateBalance(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads exactly what toBytes wrote, so a value of 250 travels as 00 00 00 FA.
        value = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(value);
    }


    public static class Handler extends AbstractHandler<PacketUpdateBalance, IMessage> {

        public Handler(NetworkHandler handler) {
            super(handler);
        }

        @Override
        public IMessage onMessage(PacketUpdateBalance message, MessageContext ctx) {
            return getHandler().handleUpdateBalance(message, ctx);
        }
    }

}
