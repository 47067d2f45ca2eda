/*
 * Base for packet handlers that keeps the NetworkHandler each incoming message is forwarded to;
 * Proxy passes itself, so messages reach its sided implementation.
 */
package org.zalvetro.economy.mod.common.network;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;

public abstract class AbstractHandler<REQ extends IMessage, REPLY extends IMessage> implements IMessageHandler<REQ, REPLY> {

    private final NetworkHandler handler;

    public AbstractHandler(NetworkHandler handler) {
        this.handler = handler;
    }

    public NetworkHandler getHandler() {
        return handler;
    }

}
