/*
 * Drives trades by a second player at SELL, BUY and BARTER shops through the right-click path, on
 * a server started afresh for each test. A test sets balances and shop slots, then calls trade or
 * refused. trade asserts the buy sound and the exact PacketItemMessage sent to Customer. refused
 * asserts the forbidden sound alone and an unchanged state. Both build one string of transaction
 * count, the two balances, the shop's filled slots and the customer's filled slots, so a stray
 * change of money or items fails the comparison.
 */
package org.zalvetro.economy.mod.server;

import static org.junit.Assert.*;
import static org.zalvetro.economy.mod.server.ServerRig.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.economy.mod.common.network.PacketItemMessage;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import standin.Host;

/** Other players trade at SELL, BUY and BARTER shops; a refusal changes nothing. */
public class TradeTest {
    private static final ItemStack NONE = ItemStack.field_190927_a;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntityPlayerMP owner;
    private EntityPlayerMP customer;

    @Before
    public void startServer() throws Exception {
        // Runs after the TemporaryFolder rule has created the folder, so every test starts its own
        // server on a fresh cfg and accounts.
        start(tmp.getRoot());
        owner = Host.join("Owner");
        customer = Host.join("Customer");
    }

    /**
     * Sets both balances before placing. This shop is always at x 0, so a second shop in one test
     * goes through ServerRig.shop with another x.
     */
    private TileEntityShop shop(ShopType type, ItemStack slot19, ItemStack slot20, int price, int ownerMoney, int customerMoney) {
        account("Owner").setBalance(ownerMoney);
        account("Customer").setBalance(customerMoney);
        return ServerRig.shop(owner, type, 0, slot19, slot20, price);
    }

    private void give(int slot, ItemStack stack) {
        customer.field_71071_by.field_70462_a.set(slot, stack);
    }

    private static String items(IInventory inventory) {
        String out = "";
        // Lists filled slots only, as index:stack joined by spaces, e.g. "0:8xitem.diamond@0
        // 19:2xitem.diamond@0".
        for (int i = 0; i < inventory.func_70302_i_(); i++) if (!inventory.func_70301_a(i).func_190926_b()) out += " " + i + ":" + inventory.func_70301_a(i);
        return out.trim();
    }

    /** Transactions, owner's and customer's money | shop slots | customer's inventory. */
    private String state(TileEntityShop shop) {
        return shop.getTransactions() + " " + account("Owner").getBalance() + " " + account("Customer").getBalance()
                + " | " + items(shop) + " | " + items(customer.field_71071_by);
    }

    /** A trade: buy sound, the customer's message; returns the state after. */
    private String trade(TileEntityShop shop, String... args) {
        // Both logs are cleared so the sound check and lastSent see only this click.
        Host.output.clear();
        Host.sent.clear();
        Host.rightClick(customer, shop.func_174877_v());
        assertTrue(Host.output.contains("sound economy_mod:buy at " + shop.func_174877_v()));
        PacketItemMessage message = lastSent("PacketItemMessage", "Customer", new PacketItemMessage());
        // E.g. a SELL lot of two diamonds at 120 must give message.shopBlock.sell
        // [2xitem.diamond@0, 120].
        assertEquals("message.shopBlock." + shop.getType().name().toLowerCase() + " " + Arrays.toString(args),
                message.getKey() + " " + Arrays.toString(message.getArgs()));
        return state(shop);
    }

    /** A refusal: only the forbidden sound, the state stays. */
    private void refused(TileEntityShop shop) {
        String before = state(shop);
        Host.output.clear();
        Host.rightClick(customer, shop.func_174877_v());
        // Host.output must hold exactly this sound: any other output on a refusal fails.
        assertEquals("[sound economy_mod:forbidden at " + shop.func_174877_v() + "]", Host.output.toString());
        assertEquals(before, state(shop));
    }

    @Test
    public void sellShopSellsLotForPrice() {
        TileEntityShop shop = shop(ShopType.SELL, NONE, NONE, 120, 0, 500);
        shop.func_70299_a(0, stack("diamond", 10));
        refused(shop); // empty sample
        shop.func_70299_a(19, stack("diamond", 2));
        shop.setLimit(2);
        shop.setLimitEnabled(true);
        // Customer pays 120 (500 to 380), all of it reaches the owner, and two diamonds move from
        // stock slot 0 (10 to 8) to the customer's slot 0.
        assertEquals("1 120 380 | 0:8xitem.diamond@0 19:2xitem.diamond@0 | 0:2xitem.diamond@0",
                trade(shop, "2xitem.diamond@0", "120"));
        account("Customer").setBalance(119); // payer can't pay
        refused(shop);
        account("Customer").setBalance(500);
        shop.setItemLocked(true); // stock lacks the lot: the sample is locked
        shop.func_70299_a(0, stack("diamond", 1));
        refused(shop);
        shop.setItemLocked(false); // unlocked, the sample makes up the lot
        // One stock diamond and one from the sample make the lot. The owner goes from 120 to 240,
        // the customer pays 120 from the reset 500, and the sample drops from 2 to 1.
        assertEquals("2 240 380 | 19:1xitem.diamond@0 | 0:4xitem.diamond@0", trade(shop, "2xitem.diamond@0", "120"));
        refused(shop); // limit reached
        shop.setLimitEnabled(false);
        shop.setPriceRaw(90); // saved under a lower minimum: raised to 100 before the trade
        shop.func_70299_a(19, stack("diamond", 2));
        shop.func_70299_a(0, stack("diamond", 2));
        // The third sale is at 100, not 90: owner 240 to 340, customer 380 to 280.
        assertEquals("3 340 280 | 19:2xitem.diamond@0 | 0:6xitem.diamond@0", trade(shop, "2xitem.diamond@0", "100"));
    }

    @Test
    public void buyShopPaysCustomerAndStoresLot() {
        TileEntityShop shop = shop(ShopType.BUY, stack("iron_ingot", 3), NONE, 30, 29, 0);
        give(4, stack("iron_ingot", 5));
        refused(shop); // payer (owner) can't pay
        account("Owner").setBalance(100);
        // Owner pays 30 (100 to 70) and gets three ingots from the customer's slot 4 (5 to 2) into
        // stock slot 0.
        assertEquals("1 70 30 | 0:3xitem.iron_ingot@0 19:3xitem.iron_ingot@0 | 4:2xitem.iron_ingot@0",
                trade(shop, "3xitem.iron_ingot@0", "30"));
        refused(shop); // customer lacks the lot
        give(5, stack("iron_ingot", 5));
        // Stock slots 0 to 17 are filled, and 62 ingots leave room for 2, fewer than the lot of 3,
        // while the customer now holds 7.
        for (int slot = 0; slot < 17; slot++) shop.func_70299_a(slot, stack("stone", 64));
        shop.func_70299_a(17, stack("iron_ingot", 62));
        refused(shop); // storage full
    }

    @Test
    public void barterShopSwapsLotsAndChargesCommission() {
        TileEntityShop shop = shop(ShopType.BARTER, stack("apple", 4), NONE, 1, 0, 200);
        give(2, stack("apple", 8));
        refused(shop); // empty sample
        // server part: diamond's sell minimum 50 - 4 apples' buy minimum 4 = 46; shop part 10
        shop.func_70299_a(20, stack("diamond", 1));
        shop.func_70299_a(0, stack("diamond", 1));
        shop.setCommission(10);
        shop.setCommissionEnabled(true);
        shop.markBlockForUpdate();
        // Customer pays 56 (200 to 144) and the owner gets only the 10, so 46 leaves both tracked
        // balances; the apples go to shop slot 1 because slot 0 held the diamond.
        assertEquals("1 10 144 | 1:4xitem.apple@0 19:4xitem.apple@0 20:1xitem.diamond@0 | 0:1xitem.diamond@0 2:4xitem.apple@0",
                trade(shop, "4xitem.apple@0", "1xitem.diamond@0", "56"));
        shop.setCommissionEnabled(false); // only the server part is paid, the owner gets nothing
        shop.markBlockForUpdate();
        // No stock diamond is left, so the slot 20 sample itself is handed over; customer pays 46
        // (144 to 98).
        assertEquals("2 10 98 | 1:8xitem.apple@0 19:4xitem.apple@0 | 0:2xitem.diamond@0",
                trade(shop, "4xitem.apple@0", "1xitem.diamond@0", "46"));
    }

    @Test
    public void unsetPriceAndOverflowingCommissionAreRefused() throws Exception {
        // sell minimums: default 0, so apples have none; diamond INF
        Path cfg = tmp.getRoot().toPath().resolve("economy_mod.cfg");
        // String.replace changes nothing if the sample's text differs from this exact layout, and
        // the test's premises would then not hold.
        String limits = new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8);
        Files.write(cfg, limits.replace("I:default=1\n\n    byId {\n        I:\"minecraft:diamond\"=50",
                "I:default=0\n\n    byId {\n        I:\"minecraft:diamond\"=INF").getBytes(StandardCharsets.UTF_8));
        // The second start in the same folder keeps the edited cfg and rejoins both players.
        Host.stopServer();
        startServer();
        TileEntityShop shop = shop(ShopType.SELL, stack("apple", 2), NONE, 1, 0, 1000);
        shop.setPriceRaw(0); // never set
        shop.func_70299_a(0, stack("apple", 2));
        // With no minimum for apples, a zero price stays zero, and the sale is refused although
        // stock and money are in place.
        refused(shop);
        // 4 stone's buy minimum 8 for a diamond at INF, plus the shop's 10: the total stays at Integer.MAX_VALUE
        shop = ServerRig.shop(owner, ShopType.BARTER, 2, stack("stone", 4), stack("diamond", 1), 1);
        shop.func_70299_a(0, stack("diamond", 1));
        shop.setCommission(10);
        shop.setCommissionEnabled(true);
        shop.markBlockForUpdate();
        give(0, stack("stone", 4));
        // The customer still has 1000 and the four stone, so the overflowing total is what refuses
        // it.
        refused(shop);
    }
}
