/*
 * Gives the trade tests a running server and quick ways to place shops, make vanilla stacks, read
 * accounts and pass economy_mod messages in both directions. start must come first. It puts the
 * sample config in the folder and loads the mod as a server, and the shop, account and message
 * helpers then reach that mod through EconomyMod's proxy and Host.
 */
package org.zalvetro.economy.mod.server;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.relauncher.Side;
import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.account.Account;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import standin.Host;

/** Shared steps: a started server on the sample cfg, shops, items, messages. */
final class ServerRig {
    private ServerRig() {
    }

    static void start(File dir) throws Exception {
        File cfg = new File(dir, "economy_mod.cfg");
        // Copies the sample only while the folder has none, so a cfg that a test edited survives a
        // stop and a second start in the same folder.
        if (!cfg.exists()) Files.copy(new File("config/economy_mod.cfg").toPath(), cfg.toPath());
        Host.load(EconomyMod.class, Side.SERVER, dir, null);
        Host.startServer();
    }

    /** The player uses a shop item (damage = model base) on the block under pos. */
    static TileEntityShop place(EntityPlayerMP player, ShopType type, int base, BlockPos pos) {
        ItemStack item = new ItemStack(EconomyMod.getProxy().getItemShop(type), 1, base);
        // The placement below is given a hand but no stack, so the shop item must be in slot 0
        // first; whatever was there is replaced.
        player.field_71071_by.field_70462_a.set(0, item);
        ((ItemBlock) item.func_77973_b()).func_180614_a(player, player.func_71121_q(), pos.func_177972_a(EnumFacing.DOWN),
                EnumHand.MAIN_HAND, EnumFacing.UP, .5f, 1f, .5f);
        return (TileEntityShop) player.field_70170_p.func_175625_s(pos);
    }

    /** A placed shop with samples (slots 19, 20) and price, sent out. */
    static TileEntityShop shop(EntityPlayerMP owner, ShopType type, int x, ItemStack slot19, ItemStack slot20, int price) {
        // Every shop made here sits at y 2, z 0 with model base 0, so two shops in one test need
        // different x values.
        TileEntityShop shop = place(owner, type, 0, new BlockPos(x, 2, 0));
        shop.func_70299_a(19, slot19);
        shop.func_70299_a(20, slot20);
        shop.setPrice(price);
        shop.markBlockForUpdate();
        return shop;
    }

    static ItemStack stack(String name, int count) {
        return new ItemStack(Item.func_111206_d("minecraft:" + name), count);
    }

    static Account account(String name) {
        return EconomyMod.getProxy().getAccountManager().getAccount(name);
    }

    /** As the player's client sends it: discriminator, then toBytes. */
    static void send(EntityPlayerMP player, int discriminator, IMessage message) {
        ByteBuf buf = Unpooled.buffer().writeByte(discriminator);
        message.toBytes(buf);
        // Only the bytes up to writerIndex are passed, because the backing array is larger than
        // what was written.
        Host.handInFromClient("economy_mod", java.util.Arrays.copyOf(buf.array(), buf.writerIndex()), player);
    }

    /** The last message of the kind sent to the player, read into message. */
    static <M extends IMessage> M lastSent(String kind, String to, M message) {
        ByteBuf buf = null;
        // Each match overwrites buf, so the latest one wins; kind is matched as a suffix of what,
        // the recipient exactly.
        for (Host.Sent sent : Host.sent) if (sent.what.endsWith(kind) && sent.to.equals(to)) buf = Unpooled.wrappedBuffer((byte[]) sent.payload);
        assertNotNull(kind + " to " + to, buf);
        // Skips the discriminator byte ahead of the body.
        buf.readByte();
        message.fromBytes(buf);
        return message;
    }
}
