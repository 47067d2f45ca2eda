/*
 * Reads each client custom packet as an int id, a link string, a client id string and an int
 * delay, then schedules a task on the client thread that posts the link to the local player's
 * chat. postedIds keeps each id already posted, so an id reaches chat at most once while this
 * handler lives.
 */
package org.zalvetro.economy.mod.side.client.gui.component;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

/**
 * Takes the "vkfeed" channel's packets on the client. Each packet is one Base; its link is posted
 * in the player's chat once per id.
 */
public class GuiBaseHandler {
    /**
     * This set grows with each posted id and is never cleared here. It is read and written only
     * inside the scheduled task.
     */
    private final Set<Integer> postedIds = new HashSet<>();

    @SubscribeEvent
    public void onClientPacket(final FMLNetworkEvent.ClientCustomPacketEvent event) {
        final ByteBuf buf = event.getPacket().payload();
        final int id = buf.readInt();
        final String link = ByteBufUtils.readUTF8String(buf);
        final String clientID = ByteBufUtils.readUTF8String(buf);
        final Base base = new Base(id, link, clientID, buf.readInt());

        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                // If there is no player yet, && skips add, so the id stays unrecorded and a later
                // packet with the same id still posts.
                if (Minecraft.func_71410_x().field_71439_g != null && postedIds.add(base.id)) {
                    Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(base.link));
                }
            }
        });
    }

class Base {
	final int id;
	final int delay;
	final String link;
	final String clientID;
	
	Base(int id, String link, String clientID, int delay) {
		this.id = id;
		this.link = link;
		this.clientID = clientID;
		this.delay = delay;
	}
}
}
