/*
 * Runs one scripted session of the mod on the side named by the first argument and prints each
 * step. main copies the sample config into a config folder under the work folder. server() has two
 * joined players check a balance, set up a sell shop and buy from it, then prints balances and the
 * accounts file. client() feeds in server packets, renders frames and works the shop screen with
 * clicks and keys. Messages are built by bytes() as a discriminator byte plus body and handed in
 * through Host as if they came over the network.
 */
package org.zalvetro.economy.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.relauncher.Side;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.network.PacketItemMessage;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.network.PacketUpdateBalance;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

import standin.Host;

/**
 * Starts the mod on the stand-in host: "server" runs a dedicated server session, "client" a
 * client one. Arguments: the side, a work folder, the sample config file.
 */
public class Start {
    private static final BlockPos SHOP = new BlockPos(0, 2, 0);

    public static void main(String[] args) throws Exception {
        // The sample named by args[2] overwrites any earlier copy in args[1]/config, so every run
        // starts from it.
        File config = new File(args[1], "config");
        config.mkdirs();
        Files.copy(new File(args[2]).toPath(), new File(config, "economy_mod.cfg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Any first argument other than "server" runs the client session.
        if (args[0].equals("server")) server(config);
        else client(config);
    }

    /** A message as the other side's channel writes it: discriminator, then the message. */
    private static byte[] bytes(int discriminator, IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        // Copies just the readable bytes, not the whole backing array.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    private static void server(File config) throws Exception {
        // An admin sets the customer's balance while the server is stopped.
        Files.write(new File(config, "economy_mod_accounts.properties").toPath(), "Customer=500\n".getBytes(StandardCharsets.UTF_8));
        Host.load(EconomyMod.class, Side.SERVER, config, null);
        WorldServer world = Host.startServer();
        EntityPlayerMP owner = Host.join("Owner");
        EntityPlayerMP customer = Host.join("Customer");

        System.out.println("> Customer's client asks for its balance");
        // The client session hands in the same discriminator and message type from the server
        // side, there carrying 500 instead of -1.
        Host.handInFromClient("economy_mod", bytes(2, new PacketUpdateBalance(-1)), customer);

        System.out.println("> Owner places a sell shop and right-clicks it");
        // The placement on the next line takes only the hand, so the shop item (damage 2) goes
        // into slot 0 first; the shop lands on SHOP, above the clicked block.
        owner.field_71071_by.field_70462_a.set(0, new ItemStack(EconomyMod.getProxy().getItemShop(ShopType.SELL), 1, 2));
        ((ItemBlock) owner.field_71071_by.func_70448_g().func_77973_b()).func_180614_a(owner, world, SHOP.func_177972_a(EnumFacing.DOWN), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
        Host.rightClick(owner, SHOP);
        Item diamond = Item.func_111206_d("minecraft:diamond");
        // These writes go through owner.field_71070_bA at slots 18 and 0, not through the tile
        // entity's own slot numbers.
        owner.field_71070_bA.func_75139_a(18).func_75215_d(new ItemStack(diamond, 2));
        owner.field_71070_bA.func_75139_a(0).func_75215_d(new ItemStack(diamond, 10));
        // Discriminator 1 carries PacketShopParam, handed in as if from the owner's client.
        Host.handInFromClient("economy_mod", bytes(1, new PacketShopParam(PacketShopParam.Action.SET_PRICE, 120)), owner);
        owner.func_71053_j();

        System.out.println("> Customer right-clicks the shop and buys");
        Host.rightClick(customer, SHOP);
        PacketItemMessage message = new PacketItemMessage();
        // Takes the last PacketItemMessage of any recipient; get() throws NoSuchElementException
        // when none was sent.
        ByteBuf buf = Unpooled.wrappedBuffer((byte[]) Host.sent.stream().filter(s -> s.what.endsWith("PacketItemMessage")).reduce((a, b) -> b).get().payload);
        // Drops the discriminator byte before the body is decoded.
        buf.readByte();
        message.fromBytes(buf);
        System.out.println("message to Customer: " + message.getKey() + " " + Arrays.toString(message.getArgs()));

        TileEntityShop shop = (TileEntityShop) world.func_175625_s(SHOP);
        System.out.println("Owner's balance: " + EconomyMod.getProxy().getAccountManager().getAccount("Owner").getBalance());
        System.out.println("Customer's balance: " + EconomyMod.getProxy().getAccountManager().getAccount("Customer").getBalance());
        System.out.println("transactions: " + shop.getTransactions() + ", Customer holds " + customer.field_71071_by.field_70462_a.get(0));
        Host.stopServer();
        // Read once Host.stopServer has returned, to print the file as it stands after the stop.
        System.out.println("accounts file: " + new String(Files.readAllBytes(new File(config, "economy_mod_accounts.properties").toPath()), StandardCharsets.UTF_8));
    }

    private static void client(File config) throws Exception {
        // Loaded on the client side under the name "Player"; Host.connect() then gives the local
        // player used below.
        Host.load(EconomyMod.class, Side.CLIENT, config, "Player");
        EntityPlayerSP player = Host.connect();
        Minecraft mc = Minecraft.func_71410_x();

        System.out.println("> The server sends the balance; the player opens the inventory");
        Host.handInFromServer("economy_mod", bytes(2, new PacketUpdateBalance(500)));
        mc.func_147108_a(new GuiInventory(player));
        // One frame is drawn with the inventory screen open, then null clears the screen before
        // the shop steps.
        Host.renderFrame(0, 0);
        mc.func_147108_a(null);

        System.out.println("> The server sends a sell shop; the player looks at it");
        mc.field_71441_e.func_180501_a(SHOP, EconomyMod.getProxy().getBlockShop(ShopType.SELL).func_176203_a(2), 3);
        // The tile entity is built off-world, and only its serialised data enters, inside an
        // update packet as a server would send it; data itself is never placed in the world.
        TileEntityShop data = EconomyMod.getProxy().getTileShopClass().newInstance();
        data.setType(ShopType.SELL);
        data.setOwner("Owner");
        data.setPrice(120);
        data.func_70299_a(19, new ItemStack(Item.func_111206_d("minecraft:diamond"), 2));
        data.func_174878_a(SHOP);
        Host.handInTileUpdate(new SPacketUpdateTileEntity(SHOP, 0, data.func_189517_E_()));
        player.func_70012_b(0.5, 1, -2.5, 0, 0);
        Host.renderFrame(0, 0);

        System.out.println("> The player opens the shop's screen, types a price and clicks the change-price button");
        // Gui id 0 for the block at 0, 2, 0, which is SHOP's position given coordinate by
        // coordinate.
        player.openGui(EconomyMod.getInstance(), 0, mc.field_71441_e, 0, 2, 0);
        mc.field_71462_r.standInMouseClicked(133, 59, 0);
        // Three backspaces, one per digit of the shown 120, empty the field before 1, 5 and 0 are
        // typed; 14, 2, 6 and 11 are the matching key codes.
        for (int i = 0; i < 3; i++) {
            mc.field_71462_r.standInKeyTyped('\b', 14);
        }
        mc.field_71462_r.standInKeyTyped('1', 2);
        mc.field_71462_r.standInKeyTyped('5', 6);
        mc.field_71462_r.standInKeyTyped('0', 11);
        mc.field_71462_r.standInMouseClicked(130, 97, 0);
        Host.renderFrame(0, 0);
    }
}
