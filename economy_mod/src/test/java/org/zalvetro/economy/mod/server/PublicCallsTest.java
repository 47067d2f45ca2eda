/*
 * Checks shared pieces the server relies on: how ItemPriceLimiter reads a limits category and
 * turns it into minimum prices and commissions, and which errors a bad category raises. Also
 * covers how Proxy maps a common class to its server-side class, whether PacketItemMessage
 * survives a round trip, whether an unknown PacketShopParam action is refused, and which shops the
 * Waila provider hides. Each limiter case writes its own small config file through load.
 */
package org.zalvetro.economy.mod.server;

import static org.junit.Assert.*;
import static org.zalvetro.economy.mod.server.ServerRig.stack;

import java.io.File;
import java.nio.file.Files;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import mcp.mobius.waila.api.IWailaDataProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.*;
import net.minecraftforge.common.config.Configuration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.economy.mod.common.ItemPriceLimiter;
import org.zalvetro.economy.mod.common.item.ItemShop;
import org.zalvetro.economy.mod.common.network.*;
import org.zalvetro.economy.mod.common.proxy.Proxy;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.integration.HideShopWithTrade;
import org.zalvetro.economy.mod.side.server.block.SBlockShop;
import org.zalvetro.economy.mod.side.server.item.SItemShop;
import org.zalvetro.economy.mod.side.server.tileentity.STileEntityShop;

/** Price limits, the sided-class rule, the messages' bytes, the Waila plug-in. */
public class PublicCallsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by the register callback in the Waila test and then used by hides.
     */
    private IWailaDataProvider provider;

    /** Loads a "limits" category: default 3 and the byId entries (null: no byId). */
    private ItemPriceLimiter load(ItemPriceLimiter limiter, String byId) throws Exception {
        File file = tmp.newFile();
        // Each category holds default 3; the byId group is left out entirely when byId is null,
        // which loadErrors expects to fail.
        String text = "limits {\nI:default=3\n" + (byId == null ? "" : "byId {\n" + byId + "}\n") + "}\n";
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        limiter.load(new Configuration(file).getCategory("limits"));
        return limiter;
    }

    @Test
    public void priceLookupsAndMinimums() throws Exception {
        ItemPriceLimiter limits = load(new ItemPriceLimiter(), "I:\"minecraft:stone\"=5\nI:\"minecraft:stone:1\"=2\n"
                + "I:\"minecraft:apple:2\"=9\nI:\"minecraft:diamond\"=INF\n\"minecraft:emerald\" {\nI:count=16\nI:price=100\n}\n"
                + "\"minecraft:emerald:1\" {\nI:count=4\nI:price=7\n}\n");
        // price: the largest of default 3, name and name:damage; pack size: name:damage's, else name's, else 1
        String out = "";
        // For example, stone:1 takes max(3, 5, 2) = 5; emerald:1 takes the price max(3, 100, 7) =
        // 100 but its own pack size 4; apple:0 has no entry and keeps the default 3 with pack size
        // 1.
        for (String key : new String[] {"stone:1", "apple:2", "apple:0", "diamond:0", "emerald:1", "emerald:0"}) {
            String name = "minecraft:" + key.split(":")[0];
            out += limits.getMinimalPricePerPack(name, "minecraft:" + key) + "/" + limits.getMinimalPricePackSize(name, "minecraft:" + key) + " ";
        }
        // INF reads back as Integer.MAX_VALUE.
        assertEquals("5/1 9/1 3/1 2147483647/1 100/4 100/16 ", out);
        // 10 stone in packs of 4 need 3 packs, since the last pack is partly filled, at 5 each:
        // 15.
        assertEquals(15, ItemPriceLimiter.calculateMinimalPrice(stack("stone", 10), 5, 4)); // 3 whole packs
        // 9 emeralds with damage 1 need 3 packs of 4 at 100 each: 300.
        assertEquals(300, limits.getMinimumPrice(new ItemStack(stack("emerald", 1).func_77973_b(), 9, 1)));
        assertEquals(Integer.MAX_VALUE, limits.getMinimumPrice(stack("diamond", 2))); // INF stays unlimited for 2 packs

        // These fill the shared buy and sell limiters that getMinimumCommission reads, not fresh
        // instances.
        load(ItemPriceLimiter.buy, "I:\"minecraft:apple\"=4\n");
        load(ItemPriceLimiter.sell, "I:\"minecraft:diamond\"=50\n");
        // commission: sold item's sell minimum - barter item's buy minimum, not below 0
        assertEquals(42, ItemPriceLimiter.getMinimumCommission(stack("apple", 2), stack("diamond", 1)));
        // 20 apples cost 80, more than the diamond's 50, so the negative difference becomes 0.
        assertEquals(0, ItemPriceLimiter.getMinimumCommission(stack("apple", 20), stack("diamond", 1)));
    }

    @Test
    public void loadErrors() throws Exception {
        String[] byIds = {null, "I:\"minecraft:stone\"=cheap\n", "\"minecraft:stone\" {\nI:count=4\n}\n"};
        String[] errors = {"byId not found", "Value isn't int", "Value wasn't found"};
        // fail throws an AssertionError, which the RuntimeException catch does not take, so a load
        // that succeeds still fails the test.
        for (int i = 0; i < byIds.length; i++) {
            try {
                load(new ItemPriceLimiter(), byIds[i]);
                fail(byIds[i]);
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith(errors[i]));
            }
        }
    }

    @Test
    public void sidedClassNamingRule() throws Exception {
        // Each common class given maps to the class of the same name with an S prefix in the
        // server side package.
        assertSame(SItemShop.class, Proxy.getSidedClass(ItemShop.class));
        assertSame(STileEntityShop.class, Proxy.getSidedClass(TileEntityShop.class));
    }

    @Test
    public void itemMessageRoundTripAndUnknownShopActionFails() {
        // PacketShopParam's and PacketUpdateBalance's bytes go both ways in ServerJobsTest's settings and balance request tests
        TextComponentTranslation text = new TextComponentTranslation("key", "a", 5);
        text.func_150256_b().func_150238_a(TextFormatting.GOLD);
        // A count of 200 and damage 3 check that both come back unchanged.
        ItemStack diamonds = new ItemStack(stack("diamond", 1).func_77973_b(), 200, 3);
        ByteBuf buf = Unpooled.buffer();
        new PacketItemMessage("k", "word", diamonds, text).toBytes(buf);
        PacketItemMessage read = new PacketItemMessage();
        read.fromBytes(buf);
        Object[] args = read.getArgs();
        // Zero readable bytes left means fromBytes read exactly what toBytes wrote.
        assertEquals("k 0", read.getKey() + " " + buf.readableBytes());
        assertEquals("word", args[0]);
        assertTrue(ItemStack.func_77989_b(diamonds, (ItemStack) args[1]));
        // Text is compared as JSON, which also covers its GOLD style.
        assertEquals(ITextComponent.Serializer.func_150696_a(text), ITextComponent.Serializer.func_150696_a((ITextComponent) args[2]));
        try {
            // An action byte equal to the number of actions is one past the last action and must
            // raise DecoderException.
            new PacketShopParam().fromBytes(Unpooled.buffer().writeByte(PacketShopParam.Action.values().length).writeInt(1));
            fail();
        } catch (DecoderException expected) {
        }
    }

    @Test
    public void wailaHidesStackOfSetUpShopsOnly() {
        // The callback keeps the provider and checks that it is registered for the server block
        // class.
        new HideShopWithTrade().register((dataProvider, block) -> {
            assertSame(SBlockShop.class, block);
            provider = dataProvider;
        });
        ItemStack none = ItemStack.field_190927_a;
        ItemStack diamond = stack("diamond", 1);
        // A sell shop is hidden once slot 19 holds an item and the price is above 0; a barter shop
        // needs items in both 19 and 20, even at price 0; a shop with no type is not hidden.
        assertTrue(hides(ShopType.SELL, diamond, none, 5));
        assertFalse(hides(ShopType.SELL, diamond, none, 0));
        assertTrue(hides(ShopType.BARTER, stack("apple", 1), diamond, 0));
        assertFalse(hides(ShopType.BARTER, none, diamond, 0));
        assertFalse(hides(null, diamond, none, 5));
    }

    private boolean hides(ShopType type, ItemStack slot19, ItemStack slot20, int price) {
        TileEntityShop shop = new STileEntityShop();
        shop.setType(type);
        shop.func_70299_a(19, slot19);
        shop.func_70299_a(20, slot20);
        shop.setPriceRaw(price);
        return provider.shouldHide(() -> shop, null);
    }
}
