/*
 * Starts a dedicated-server world through ServerRig and Host and checks its jobs apart from
 * trading. These are registrations on load, refusing incomplete price limits, placing and opening
 * shops, settings messages, balances kept across a restart, balance requests, the shop's saved and
 * sent data, minimum prices and commission, and the item handler. Messages go in through send with
 * a channel id, 1 for PacketShopParam and 2 for PacketUpdateBalance; what the server sends out is
 * read from Host.sent, and tileUpdates filters it down to tile updates. start reuses the test's
 * temporary folder, so data written by one start is there for the next.
 */
package org.zalvetro.economy.mod.server;

import static org.junit.Assert.*;
import static org.zalvetro.economy.mod.server.ServerRig.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.*;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.inventory.ContainerShop;
import org.zalvetro.economy.mod.common.network.*;
import org.zalvetro.economy.mod.common.network.PacketShopParam.Action;
import org.zalvetro.economy.mod.common.shop.*;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.side.client.tileentity.CTileEntityShop;
import org.zalvetro.economy.mod.side.server.proxy.ServerProxy;
import org.zalvetro.economy.mod.side.server.tileentity.STileEntityShop;
import standin.Host;

/** The dedicated server's jobs other than trading. */
public class ServerJobsTest {
    /**
     * This property turns the limit minimums and the server commission off; clearFlag removes it
     * after every test so it cannot leak into the next one.
     */
    private static final String NO_COMMISSION = "economy_mod.disable_commission";
    private static final BlockPos POS = new BlockPos(0, 2, 0);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearFlag() {
        System.clearProperty(NO_COMMISSION);
    }

    private static List<Host.Sent> tileUpdates() {
        List<Host.Sent> out = new ArrayList<>();
        // Tile updates are the only sent payloads the settings and data tests count.
        for (Host.Sent sent : Host.sent) if (sent.payload instanceof SPacketUpdateTileEntity) out.add(sent);
        return out;
    }

    private static String settings(TileEntityShop shop) {
        // Order of the compared strings: price, limit, commission, then limit on, commission on
        // and item locked.
        return shop.getPrice() + " " + shop.getLimit() + " " + shop.getCommission() + " "
                + shop.isLimitEnabled() + " " + shop.isCommissionEnabled() + " " + shop.isItemLocked();
    }

    @Test
    public void loadSetsProxyAndRegisters() throws Exception {
        start(tmp.getRoot());
        assertTrue(EconomyMod.getProxy() instanceof ServerProxy);
        // Each shop type and the wrench must be registered as items under the mod's namespace.
        for (String name : new String[] {"sell_shop", "buy_shop", "barter_shop", "wrench"}) {
            assertNotNull(name, ForgeRegistries.ITEMS.getValue(new ResourceLocation("economy_mod", name)));
        }
        for (ShopType type : ShopType.values()) {
            // A shop block and its item share one registry name.
            assertSame(EconomyMod.getProxy().getBlockShop(type), ForgeRegistries.BLOCKS.getValue(EconomyMod.getProxy().getItemShop(type).getRegistryName()));
        }
        assertSame(BlockShop.SOUND_BUY, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("economy_mod", "buy")));
        assertSame(BlockShop.SOUND_FORBIDDEN, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("economy_mod", "forbidden")));
        assertEquals("economy_mod:shop", GameRegistry.STAND_IN_TILES.get(STileEntityShop.class));
        // The proxy also serves as the GUI handler for the mod instance.
        assertSame(EconomyMod.getProxy(), NetworkRegistry.INSTANCE.standInGuiHandler(EconomyMod.getInstance()));
    }

    @Test
    public void loadRefusesLimitsWithoutDefaultOrById() throws Exception {
        String byId = "byId {\nI:\"minecraft:stone\"=2\n}\n";
        String[] parts = {byId, "I:default=1\n", "I:default=1\n" + byId}; // no default, no byId, whole
        for (int i = 0; i < 4; i++) { // buy, then sell, lacks one part
            // For i 0 and 1, buy gets the byId-only or the default-only part while sell is whole;
            // i 2 and 3 do the reverse.
            String cfg = "priceLimitsBuy {\n" + parts[i < 2 ? i : 2] + "}\npriceLimitsSell {\n" + parts[i < 2 ? 2 : i - 2] + "}\n";
            // A new folder for each case keeps each config file separate.
            File dir = tmp.newFolder();
            Files.write(new File(dir, "economy_mod.cfg").toPath(), cfg.getBytes("UTF-8"));
            try {
                Host.load(EconomyMod.class, Side.SERVER, dir, null);
                fail("loaded " + cfg);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void placedShopHasTypeModelBaseAndOwner() throws Exception {
        start(tmp.getRoot());
        EntityPlayerMP owner = Host.join("Owner");
        for (ShopType type : ShopType.values()) {
            // Shops are spaced 2 apart on x; the type with ordinal 0 gets model base 5, the next
            // one gets 4, and the placed state must be the block's default with MODEL_BASE set to
            // that base.
            BlockPos pos = new BlockPos(type.ordinal() * 2, 2, 0);
            TileEntityShop shop = place(owner, type, 5 - type.ordinal(), pos);
            assertSame(EconomyMod.getProxy().getBlockShop(type).func_176223_P().func_177226_a(BlockShop.MODEL_BASE,
                    ShopModelBase.values()[5 - type.ordinal()]), owner.field_70170_p.func_180495_p(pos));
            assertEquals(type + " Owner", shop.getType() + " " + shop.getOwner());
        }
    }

    @Test
    public void ownersRightClickOpensContainerOnTheShop() throws Exception {
        start(tmp.getRoot());
        EntityPlayerMP owner = Host.join("Owner");
        EntityPlayerMP customer = Host.join("Customer");
        TileEntityShop shop = place(owner, ShopType.BARTER, 0, POS);
        Host.rightClick(owner, POS);
        assertSame(shop, ((ContainerShop) owner.field_71070_bA).getTileEntity());
        assertEquals(18 + 2 + 36, owner.field_71070_bA.field_75151_b.size()); // storage, samples 19 and 20, player
        Host.rightClick(customer, POS);
        // For the customer, both container fields stay the same object, so no shop container
        // opens.
        assertSame(customer.field_71069_bz, customer.field_71070_bA);
    }

    @Test
    public void settingsMessagesChangeTheOpenShopAndSendIt() throws Exception {
        start(tmp.getRoot());
        EntityPlayerMP owner = Host.join("Owner");
        Host.join("Customer");
        TileEntityShop shop = place(owner, ShopType.SELL, 0, POS);
        Host.rightClick(owner, POS);
        // Clears the record so that only updates caused by the messages below are counted.
        Host.sent.clear();
        Action[] actions = {Action.SET_PRICE, Action.SET_LIMIT, Action.SET_COMMISSION, Action.TURN_LIMIT, Action.TURN_COMMISSION,
            Action.LOCK_ITEM, Action.TURN_LIMIT};
        // 500000 is capped at 99999, and the final TURN_LIMIT 0 leaves the limit off after it was
        // turned on.
        int[] values = {500000, 7, 12, 1, 1, 1, 0};
        // Seven messages with two joined players must give the 14 tile updates checked below.
        for (int i = 0; i < values.length; i++) send(owner, 1, new PacketShopParam(actions[i], values[i]));
        assertEquals("99999 7 12 false true true", settings(shop));
        assertEquals(14, tileUpdates().size()); // each message: an update to each player
        send(owner, 1, new PacketShopParam(Action.SET_PRICE, 0));
        // A price of 0 is raised to 1, as the screen also does.
        assertEquals(1, shop.getPrice());
        owner.func_71053_j(); // no shop open any more: nothing changes
        Host.sent.clear();
        send(owner, 1, new PacketShopParam(Action.LOCK_ITEM, 0));
        assertEquals("1 7 12 false true true 0", settings(shop) + " " + tileUpdates().size());
    }

    @Test
    public void balancesPerNameDebitedOnlyWhenCoveredKeptAcrossRestarts() throws Exception {
        start(tmp.getRoot());
        account("Alice").incBalance(100);
        // A debit larger than the balance returns false and takes nothing, so 100 - 40 leaves 60;
        // a name that was never credited reads 0.
        assertFalse(account("Alice").decBalance(150));
        assertTrue(account("Alice").decBalance(40));
        assertEquals("60 0", account("Alice").getBalance() + " " + account("Bob").getBalance());
        Host.stopServer();
        // Starting again on the same folder must read the balances back.
        start(tmp.getRoot());
        assertEquals("60 0", account("Alice").getBalance() + " " + account("Bob").getBalance());
    }

    @Test
    public void balanceRequestIsAnsweredWithSendersBalance() throws Exception {
        start(tmp.getRoot());
        account("Customer").incBalance(500);
        account("Other").incBalance(7);
        // The value -1 is a request; the answer must carry the sender's 500, not another account's
        // 7.
        send(Host.join("Customer"), 2, new PacketUpdateBalance(-1));
        assertEquals(500, lastSent("PacketUpdateBalance", "Customer", new PacketUpdateBalance()).getValue());
    }

    @Test
    public void shopDataSavedReadBackAndSentToClients() throws Exception {
        start(tmp.getRoot());
        Host.join("Customer");
        // A barter shop that takes 4 apples and gives 1 diamond, at price 77.
        TileEntityShop shop = shop(Host.join("Owner"), ShopType.BARTER, 0, stack("apple", 4), stack("diamond", 1), 77);
        shop.setLimit(5);
        shop.setCommission(10);
        shop.setTransactions(3);
        shop.setLimitEnabled(true);
        shop.setCommissionEnabled(true);
        shop.setItemLocked(true);
        Host.sent.clear();
        // Sends the shop to each player and recomputes the server commission: the diamond's 50
        // minus 4 apples at 1 gives 46.
        shop.markBlockForUpdate();
        NBTTagCompound saved = shop.func_189515_b(new NBTTagCompound());
        TileEntityShop read = new STileEntityShop();
        read.func_145839_a(saved);
        // Reading the saved tag into a new tile and saving again must give an equal tag, so no
        // field is lost or added.
        assertEquals(saved, read.func_189515_b(new NBTTagCompound()));
        assertEquals("77 5 10 true true true 3 46 4xitem.apple@0", settings(read) + " " + read.getTransactions() + " "
                + read.getServerCommission() + " " + read.func_70301_a(19));

        // Customer, who joined first, gets the first update, and Owner gets the second.
        Host.Sent update = tileUpdates().get(1);
        assertEquals("Customer Owner", tileUpdates().get(0).to + " " + update.to);
        TileEntityShop client = new CTileEntityShop();
        client.onDataPacket(null, (SPacketUpdateTileEntity) update.payload);
        // The client's total is the shop's 10 while it is on plus the server's 46: 56.
        assertEquals("Owner 77 56", client.getOwner() + " " + client.getPrice() + " " + client.getTotalCommission());
    }

    @Test
    public void minimumsComeFromLimitsUnlessCommissionDisabled() throws Exception {
        // sell 2 diamonds at 50; buy 5 gold ingots at 30 per 4; barter: diamond 50 - 4 apples at 1, not the saved 35
        assertEquals("100 60 46", minimumsAfterUpdate());
        System.setProperty(NO_COMMISSION, "true");
        // With the property set, both prices stay at the given 10 and the server commission is 0.
        assertEquals("10 10 0", minimumsAfterUpdate());
    }

    private String minimumsAfterUpdate() throws Exception {
        start(tmp.getRoot());
        EntityPlayerMP owner = Host.join("Owner");
        ItemStack none = ItemStack.field_190927_a;
        TileEntityShop barter = shop(owner, ShopType.BARTER, 4, stack("apple", 4), stack("diamond", 1), 10);
        // 35 is stored here and then replaced by the recomputed value when the update runs.
        barter.setServerCommission(35);
        barter.markBlockForUpdate();
        // Both shops ask for 10: 2 diamonds at 50 raise the sell price to 100, and 5 gold ingots
        // take 2 packs of 4 at 30 each, so 60.
        return shop(owner, ShopType.SELL, 0, stack("diamond", 2), none, 10).getPrice() + " "
                + shop(owner, ShopType.BUY, 2, stack("gold_ingot", 5), none, 10).getPrice() + " " + barter.getServerCommission();
    }

    @Test
    public void itemHandlerCapabilityReachesShopInventory() throws Exception {
        start(tmp.getRoot());
        TileEntityShop shop = place(Host.join("Owner"), ShopType.SELL, 0, POS);
        assertTrue(shop.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null));
        IItemHandler handler = shop.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // Inserting 10 stone into slot 3 returns an empty remainder, so all of it was taken.
        assertTrue(handler.insertItem(3, stack("stone", 10), false).func_190926_b());
        // only the 18 storage slots, and nothing taken out
        assertEquals(18, handler.getSlots());
        // After the extract attempt, all 10 stone stay in slot 3.
        assertTrue(handler.extractItem(3, 4, false).func_190926_b());
        assertEquals("10xitem.stone@0", shop.func_70301_a(3).toString());
    }
}
