/*
 * Test helpers that run a client session of the mod on Host. They load the mod from a temporary
 * config folder, connect, build shop data and place it at a fixed position, open the shop screen,
 * and read the drawn output and the sent packets. load or connect must run before the other
 * helpers, since those use the proxy, the world and the player that loading and connecting set up.
 */
package org.zalvetro.economy.mod.client;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.*;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

import standin.Host;

/** A client session on the stand-in host, shared by the tests. */
final class Client {
    /**
     * openShop passes 0, 2, 0 as plain numbers, so it must be changed together with this position.
     */
    static final BlockPos SHOP = new BlockPos(0, 2, 0);

    /** Loads the mod on a client: the sample config in a fresh folder, the settings lines if any. */
    static File load(TemporaryFolder tmp, String... settings) throws Exception {
        File dir = tmp.newFolder();
        // The path is relative to the working directory, so the tests must run where
        // config/economy_mod.cfg exists.
        Files.copy(new File("config/economy_mod.cfg").toPath(), new File(dir, "economy_mod.cfg").toPath());
        // Each setting becomes one line of economy_mod_settings.cfg; with no settings the file is
        // not written.
        if (settings.length > 0) Files.write(new File(dir, "economy_mod_settings.cfg").toPath(), Arrays.asList(settings));
        Host.load(EconomyMod.class, Side.CLIENT, dir, "Player");
        return dir;
    }

    /** Loads the mod on a client, then the client connects. */
    static EntityPlayerSP connect(TemporaryFolder tmp) throws Exception {
        load(tmp);
        return Host.connect();
    }

    static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    static byte[] bytes(int discriminator, IMessage message) {
        ByteBuf buf = Unpooled.buffer().writeByte(discriminator);
        message.toBytes(buf);
        // The result is cut to the bytes written, with the discriminator as byte 0, the form that
        // lastParam reads.
        return Arrays.copyOf(buf.array(), buf.writerIndex());
    }

    static ItemStack stack(String name, int count) {
        return new ItemStack(Item.func_111206_d("minecraft:" + name), count);
    }

    /** A shop's data: owner "Owner", the items in slots 19 and on. */
    static TileEntityShop shop(ShopType type, int price, ItemStack... items) throws Exception {
        // Makes a new tile entity of the proxy's class through its no-argument constructor.
        return fill(EconomyMod.getProxy().getTileShopClass().newInstance(), type, price, items);
    }

    static <T extends TileEntityShop> T fill(T data, ShopType type, int price, ItemStack... items) {
        data.setType(type);
        data.setOwner("Owner");
        data.setPrice(price);
        // Items fill slots 19 onward, so a second item lands in the barter slot 20.
        for (int i = 0; i < items.length; i++) data.func_70299_a(19 + i, items[i]);
        return data;
    }

    /** The shop's block appears at SHOP, then the server's update with the data; gives the client's tile. */
    static TileEntityShop place(TileEntityShop data) {
        // Meta 0 selects the first ShopModelBase, OAK; flag 3 updates the block and tells clients.
        mc().field_71441_e.func_180501_a(SHOP, EconomyMod.getProxy().getBlockShop(data.getType()).func_176203_a(0), 3);
        update(data);
        return (TileEntityShop) mc().field_71441_e.func_175625_s(SHOP);
    }

    static void update(TileEntityShop data) {
        // The position is set on the data first, so the update tag and packet carry SHOP.
        data.func_174878_a(SHOP);
        Host.handInTileUpdate(new SPacketUpdateTileEntity(SHOP, 0, data.func_189517_E_()));
    }

    static void openShop() {
        mc().field_71439_g.openGui(EconomyMod.getInstance(), 0, mc().field_71441_e, 0, 2, 0);
    }

    static List<String> since(int mark) {
        return new ArrayList<>(Host.output.subList(mark, Host.output.size()));
    }

    static List<String> frame() {
        // Marks the output length so that only the lines written by this frame are returned.
        int mark = Host.output.size();
        Host.renderFrame(0, 0);
        return since(mark);
    }

    static boolean drawn(List<String> lines, String text) {
        // Matches only lines that begin with the drawn text in quotes followed by " at ".
        return lines.stream().anyMatch(line -> line.startsWith("text \"" + text + "\" at "));
    }

    static void assertDrawn(List<String> lines, String... texts) {
        for (String text : texts) assertTrue(text + " in " + lines, drawn(lines, text));
    }

    /** The last PacketShopParam sent (discriminator 1). */
    static PacketShopParam lastParam() {
        PacketShopParam param = new PacketShopParam();
        for (Host.Sent sent : Host.sent) {
            byte[] bytes = (byte[]) sent.payload;
            // The last payload whose first byte is 1 wins and is decoded without that byte; if
            // none is found, a fresh PacketShopParam is returned.
            if (bytes[0] == 1) param.fromBytes(Unpooled.wrappedBuffer(bytes, 1, bytes.length - 1));
        }
        return param;
    }
}
