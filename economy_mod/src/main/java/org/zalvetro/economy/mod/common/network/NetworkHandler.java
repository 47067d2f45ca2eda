/*
 * One callback per packet type, called by the packet Handlers; a non-null return is sent back as
 * the reply.
 */
package org.zalvetro.economy.mod.common.network;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public interface NetworkHandler {

    IMessage handleUpdateBalance(PacketUpdateBalance payload, MessageContext ctx);

    IMessage handleShopParam(PacketShopParam payload, MessageContext ctx);

}
