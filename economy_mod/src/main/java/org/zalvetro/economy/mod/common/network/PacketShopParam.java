/*
 * Client-to-server message carrying one shop Action and an int value, sent as an unsigned byte
 * ordinal followed by a four-byte int. Its Handler forwards it to NetworkHandler.handleShopParam.
 */
package org.zalvetro.economy.mod.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketShopParam implements IMessage {

    /**
     * Ordinals are the wire codes, so reordering or inserting constants changes what existing
     * senders mean; both sides must share this order.
     */
    public enum Action {
        SET_COMMISSION,
        SET_PRICE,
        SET_LIMIT,
        TURN_LIMIT,
        TURN_COMMISSION,
        LOCK_ITEM
    }

    private Action action;
    private int value;


    public PacketShopParam() {}

    public PacketShopParam(Action action, int value) {
        this.action = action;
        this.value = value;
    }


    public Action getAction() {
        return action;
    }

    public int getValue() {
        return value;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        Action[] actions = Action.values();
        // Example: SET_LIMIT with value 64 is written as bytes 02 00 00 00 40; an index of 6 or
        // more is rejected before the array lookup.
        int index = buf.readUnsignedByte();
        if (index >= actions.length) {
            throw new DecoderException("Unknown shop action: " + index);
        }
        action = actions[index];
        value = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(action.ordinal());
        buf.writeInt(value);
    }


    public static class Handler extends AbstractHandler<PacketShopParam, IMessage> {

        public Handler(NetworkHandler handler) {
            super(handler);
        }

        @Override
        public IMessage onMessage(PacketShopParam message, MessageContext ctx) {
            return getHandler().handleShopParam(message, ctx);
        }
    }

}
