/*
 * Server-side proxy that keeps balances on disk, answers balance and setting packets, and builds
 * shop containers. Pre-initialisation fixes the accounts file path; server start loads balances
 * into the SAccountManager, and server stop writes them back. Setting packets are applied on the
 * world's thread to the shop whose container the sender has open, and the shop is then sent to
 * clients again. The client GUI hook returns nothing here.
 */
package org.zalvetro.economy.mod.side.server.proxy;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.zalvetro.economy.mod.common.inventory.ContainerShop;
import org.zalvetro.economy.mod.common.network.PacketItemMessage;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.network.PacketUpdateBalance;
import org.zalvetro.economy.mod.common.proxy.Proxy;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.side.server.account.SAccountManager;

public class ServerProxy extends Proxy {
    /** accounts file in the mod configuration folder */
    private File accountsFile;

    public ServerProxy() throws Exception {
    }

    @Override
    public void onPreInitialization(FMLPreInitializationEvent event) {
        // The file sits in the configuration folder that Forge passes in and is set before the
        // parent's setup runs.
        accountsFile = new File(event.getModConfigurationDirectory(), "economy_mod_accounts.properties");
        super.onPreInitialization(event);

        // Registered as on the client, so the server can send item messages under discriminator 3.
        getChannel().registerMessage(new IMessageHandler<PacketItemMessage, IMessage>() {
            @Override
            public IMessage onMessage(PacketItemMessage message, MessageContext context) {
                // Sends no reply; on the server this message is only sent, so the handler only
                // completes the registration.
                return null;
            }
        }, PacketItemMessage.class, 3, Side.CLIENT);
    }

    @Override
    public void onServerStarting(FMLServerStartingEvent event) {
        // The cast expects the proxy's account manager to be an SAccountManager; a read failure
        // stops server start with an unchecked exception that names the file.
        try {
            ((SAccountManager) getAccountManager()).load(accountsFile);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + accountsFile, e);
        }
    }

    @Override
    public void onServerStopping(FMLServerStoppingEvent event) {
        // A write failure is thrown again as an unchecked exception that names the file.
        try {
            ((SAccountManager) getAccountManager()).save(accountsFile);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + accountsFile, e);
        }
    }

    /** the sender's balance goes back to it */
    @Override
    public IMessage handleUpdateBalance(PacketUpdateBalance packetIn, MessageContext context) {
        // Answered directly, not queued to the world thread as in handleShopParam; asking for a
        // name that has no account creates one with balance 0.
        EntityPlayerMP player = context.getServerHandler().field_147369_b;
        return new PacketUpdateBalance(getAccountManager().getAccount(player.func_70005_c_()).getBalance());
    }

    /** applies a setting to the shop whose container the sender has open */
    @Override
    public IMessage handleShopParam(final PacketShopParam packetIn, MessageContext context) {
        final EntityPlayerMP player = context.getServerHandler().field_147369_b;

        // The packet arrives off the main thread, so the change to the shop is queued onto the
        // world's thread.
        player.func_71121_q().func_152344_a(new Runnable() {
            @Override
            public void run() {
                // A packet from a player with no shop container open is dropped; the shop is found
                // only through the open container, never from a position in the packet.
                if (!(player.field_71070_bA instanceof ContainerShop)) {
                    return;
                }
                TileEntityShop shop = ((ContainerShop) player.field_71070_bA).getTileEntity();
                // Toggle actions read this as a boolean: 0 is off and any other value is on, so 2
                // also turns it on.
                int value = packetIn.getValue();

                switch (packetIn.getAction()) {
                    case SET_PRICE:
                        shop.setPrice(value);
                        break;
                    case SET_LIMIT:
                        shop.setLimit(value);
                        break;
                    case SET_COMMISSION:
                        shop.setCommission(value);
                        break;
                    case TURN_LIMIT:
                        shop.setLimitEnabled(value != 0);
                        break;
                    case TURN_COMMISSION:
                        shop.setCommissionEnabled(value != 0);
                        break;
                    case LOCK_ITEM:
                        shop.setItemLocked(value != 0);
                        break;
                }
                // Runs after every action, so clients see the new setting.
                shop.markBlockForUpdate();
            }
        });

        // No reply packet; the change reaches clients through the shop update.
        return null;
    }

    @Nullable
    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // The GUI ID is not checked: any shop tile entity at the position gets a ContainerShop,
        // and any other block gives null, so no screen opens.
        TileEntity tileEntity = world.func_175625_s(new BlockPos(x, y, z));

        if (tileEntity instanceof TileEntityShop) {
            return new ContainerShop(player.field_71071_by, (TileEntityShop) tileEntity);
        }

        return null;
    }

    @Nullable
    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // The server never builds client screens.
        return null;
    }
}
