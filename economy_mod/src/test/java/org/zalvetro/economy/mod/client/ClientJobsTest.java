/*
 * Drives a loaded client through its jobs: writing default settings, filling the creative tab,
 * registering models and the shop renderer, asking for and drawing the balance, the look-at hint
 * for shops, item messages in chat, feed links and shop updates from the server. Each test starts
 * from load or connect, acts through Host as if packets or input arrived, and then checks drawn
 * frames, Host.output lines or Host.sent messages. Message ids passed to bytes are 2 for
 * PacketUpdateBalance and 3 for PacketItemMessage. The last three tests pin the rules the jobs
 * rest on.
 */
package org.zalvetro.economy.mod.client;

import static org.junit.Assert.*;
import static org.zalvetro.economy.mod.client.Client.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import io.netty.buffer.*;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.*;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.*;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.GameRegistry;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.network.*;
import org.zalvetro.economy.mod.common.shop.*;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.side.client.proxy.ClientProxy;
import org.zalvetro.economy.mod.side.client.render.TileEntityShopRenderer;
import org.zalvetro.economy.mod.side.server.tileentity.STileEntityShop;

import standin.Host;

/** The client's jobs other than the settings screen, one test each, then the rules they rest on. */
public class ClientJobsTest {
    /**
     * A fresh folder for each test holds the settings file that load writes or reads.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadWritesTheSettingsAndRegistersTabModelsAndRenderer() throws Exception {
        File dir = load(tmp);
        List<String> settings = Files.readAllLines(new File(dir, "economy_mod_settings.cfg").toPath());
        // Default positions of the balance background and label; each entry must appear indented
        // by four spaces with the I: integer prefix.
        for (String entry : new String[] {"x-balance-background=11", "y-balance-background=8", "x-balance-label=38", "y-balance-label=4"}) {
            assertTrue(settings.toString(), settings.contains("    I:" + entry));
        }
        ClientProxy proxy = (ClientProxy) EconomyMod.getProxy();
        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        proxy.getTabEconomy().func_78018_a(tab);
        Set<String> inTab = new HashSet<>();
        // Each tab stack is keyed as registry name@metadata, so variants of one shop block are
        // told apart by metadata alone.
        for (ItemStack stack : tab) inTab.add(stack.func_77973_b().getRegistryName() + "@" + stack.func_77960_j());
        // The loop below requires every type and model base pair, plus the wrench, among these 19
        // stacks, so adding a type or a base changes this count.
        assertEquals(19, tab.size());
        assertTrue(inTab.contains("economy_mod:wrench@0"));
        for (ShopType type : ShopType.values()) {
            BlockShop block = proxy.getBlockShop(type);
            for (ShopModelBase base : ShopModelBase.values()) {
                // Item metadata is the model base's ordinal, and the item model and the block
                // state for that ordinal must both name one model built from the base's
                // func_176610_l string and the type.
                String item = "economy_mod:" + type.name().toLowerCase() + "_shop@" + base.ordinal();
                String model = "economy_mod:" + base.func_176610_l() + "_" + type.name().toLowerCase() + "_shop#normal";
                assertTrue(item, inTab.contains(item));
                assertEquals(model, ModelLoader.STAND_IN_ITEM_MODELS.get(item).toString());
                // The block's state mapper must map the state from func_176203_a with that ordinal
                // to the same location as the item, so a placed shop and its item share a model.
                assertEquals(model, ModelLoader.STAND_IN_STATE_MAPPERS.get(block).func_178130_a(block).get(block.func_176203_a(base.ordinal())).toString());
            }
        }
        assertEquals("economy_mod:wrench#normal", ModelLoader.STAND_IN_ITEM_MODELS.get("economy_mod:wrench@0").toString());
        assertTrue(ClientRegistry.STAND_IN_RENDERERS.get(proxy.getTileShopClass()) instanceof TileEntityShopRenderer);
    }

    @Test
    public void balanceIsResetOnConnectingAskedForByTheInventoryAndDrawnUnderIt() throws Exception {
        load(tmp);
        // A GuiInventory handed to func_147108_a must send one balance request first: id 2 with
        // the value -1.
        mc().func_147108_a(new GuiInventory(Host.connect()));
        assertArrayEquals(bytes(2, new PacketUpdateBalance(-1)), (byte[]) Host.sent.get(0).payload);
        // Until the server answers, only the crosshair is drawn and no balance appears.
        assertEquals(Arrays.asList("crosshair"), frame());
        Host.handInFromServer("economy_mod", bytes(2, new PacketUpdateBalance(500)));
        // The label is drawn 9 to the left of the configured x 38, at the configured y 4; the
        // settings test below sees the same offset, with 100 giving 91.
        assertTrue(frame().contains("text \"500\" at 29,4"));
        // Closing the screen and connecting anew must drop the 500 received earlier, so the
        // reopened inventory again shows only the crosshair until a new answer arrives.
        mc().func_147108_a(null);
        mc().func_147108_a(new GuiInventory(Host.connect()));
        assertEquals(Arrays.asList("crosshair"), frame());
    }

    @Test
    public void lookingAtAShopShowsItsHintAndSneakingItsDetails() throws Exception {
        EntityPlayerSP player = connect(tmp);
        place(shop(ShopType.SELL, 120, stack("diamond", 2)));
        // Puts the player in front of the shop and facing it; a later test turns the hint off with
        // the same call and 180 as the fourth argument.
        player.func_70012_b(0.5, 1, -2.5, 0, 0);
        List<String> lines = frame();
        assertDrawn(lines, "Owner", "Selling:", "for 120", "Hold Shift for details");
        // Without sneaking, the hint names the owner, the shop's role and its price, but not the
        // item or the click action.
        assertFalse(drawn(lines, "Diamond") || drawn(lines, "Right-click to buy"));
        assertTrue(lines.contains("crosshair"));
        // func_70095_a(true) is what these tests use as sneaking; the panel then replaces the
        // Shift prompt with the item and the action.
        player.func_70095_a(true);
        lines = frame();
        assertDrawn(lines, "Owner", "for 120", "Diamond", "Right-click to buy");
        assertFalse(drawn(lines, "Hold Shift for details"));
        // A one-line item leaves the sneaking panel above the screen's centre: the crosshair stays.
        assertTrue(lines.contains("crosshair"));
    }

    @Test
    public void aSneakingPanelOverTheScreensCentreHidesTheCrosshair() throws Exception {
        EntityPlayerSP player = connect(tmp);
        // An item whose tooltip adds five lines makes the sneaking panel tall enough to reach past
        // the screen's centre.
        Item described = new Item() {
            @Override
            public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
                tooltip.addAll(Arrays.asList("one", "two", "three", "four", "five"));
            }
        };
        // Registered as minecraft:described so that the stack call below finds it by name, as it
        // finds the diamond.
        Item.field_150901_e.func_82595_a(new ResourceLocation("minecraft", "described"), described);
        place(shop(ShopType.SELL, 120, stack("described", 1)));
        player.func_70012_b(0.5, 1, -2.5, 0, 0);
        player.func_70095_a(true);
        assertFalse(frame().contains("crosshair"));
    }

    @Test
    public void anItemMessageIsShownInChatWithTheItemAsAHoverName() throws Exception {
        connect(tmp);
        List<ITextComponent> chat = new ArrayList<>();
        // Swaps in a player that records every chat component before passing it on, so the
        // structure of the component can be checked and not only its text.
        mc().field_71439_g = new EntityPlayerSP(mc().field_71441_e, "Player") {
            @Override
            public void func_145747_a(ITextComponent component) {
                chat.add(component);
                super.func_145747_a(component);
            }
        };
        // With the sell-shop key, 2 diamonds and 120, the message reads from the buyer's side: You
        // bought Diamond for 120.
        Host.handInFromServer("economy_mod", bytes(3, new PacketItemMessage("message.shopBlock.sell", stack("diamond", 2), 120)));
        assertEquals("chat to Player: You bought Diamond for 120", Host.output.get(Host.output.size() - 1));
        // The item argument becomes its own text component: named Diamond, coloured by its rarity,
        // and carrying a SHOW_ITEM hover whose content names minecraft:diamond.
        TextComponentString item = (TextComponentString) ((TextComponentTranslation) chat.get(0)).func_150271_j()[0];
        Style style = item.func_150256_b();
        assertEquals("Diamond", item.func_150265_g());
        assertEquals(EnumRarity.COMMON.getColor(), style.func_150215_a());
        assertEquals(HoverEvent.Action.SHOW_ITEM, style.func_150210_i().func_150701_a());
        assertTrue(style.func_150210_i().func_150702_b().func_150260_c().contains("minecraft:diamond"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theShopRendererDrawsTheSoldItemAndInBarterBoth() throws Exception {
        load(tmp);
        TileEntitySpecialRenderer<TileEntityShop> renderer =
                (TileEntitySpecialRenderer<TileEntityShop>) ClientRegistry.STAND_IN_RENDERERS.get(EconomyMod.getProxy().getTileShopClass());
        // Host.output keeps lines across calls, so only lines after this mark are compared.
        int mark = Host.output.size();
        renderer.func_192841_a(shop(ShopType.SELL, 120, stack("diamond", 2)), 0, 0, 0, 0, -1, 1);
        renderer.func_192841_a(shop(ShopType.BARTER, 1, stack("iron_ingot", 3), stack("diamond", 1)), 0, 0, 0, 0, -1, 1);
        // A sell shop renders only its sold item; a barter shop renders the barter item first and
        // then the sold one, each with its count in the FIXED transform.
        assertEquals(Arrays.asList("render item 2x Diamond FIXED", "render item 3x Iron Ingot FIXED", "render item 1x Diamond FIXED"), since(mark));
    }

    /**
     * Builds a vkfeed payload from an int id, the link, a second UTF-8 string and a closing int;
     * copyOf trims the buffer's backing array, which is larger than the bytes written, down to the
     * writer index.
     */
    private static byte[] feed(int id, String link) {
        ByteBuf buf = Unpooled.buffer().writeInt(id);
        ByteBufUtils.writeUTF8String(buf, link);
        ByteBufUtils.writeUTF8String(buf, "client-1");
        buf.writeInt(30);
        return Arrays.copyOf(buf.array(), buf.writerIndex());
    }

    @Test
    public void aFeedLinkIsPutInChatOncePerId() throws Exception {
        connect(tmp);
        int mark = Host.output.size();
        Host.handInCustomPacket("vkfeed", feed(7, "https://example.org/a"));
        Host.handInCustomPacket("vkfeed", feed(7, "https://example.org/b"));
        Host.handInCustomPacket("vkfeed", feed(8, "https://example.org/c"));
        // Id 7 arrives twice with different links and only the first link is shown; the new id 8
        // is shown.
        assertEquals(Arrays.asList("chat to Player: https://example.org/a", "chat to Player: https://example.org/c"), since(mark));
    }

    /** A barter shop as the server holds it: 2 iron for a diamond, its own commission 5 (on), the server's 40. */
    private static STileEntityShop serverBarter() {
        // Registers the server tile class under the server's id before a server-side tile is built
        // inside the client test.
        GameRegistry.registerTileEntity(STileEntityShop.class, "economy_mod:shop"); // as on the server
        STileEntityShop server = fill(new STileEntityShop(), ShopType.BARTER, 30, stack("iron_ingot", 2), stack("diamond", 1));
        // The client's total commission is the shop's 5 while it is on plus the server's 40,
        // giving 45; with the shop's commission off it drops to 40.
        server.setCommission(5);
        server.setCommissionEnabled(true);
        server.setServerCommission(40);
        return server;
    }

    @Test
    public void aShopUpdateFromTheServerRefreshesTheClientsTile() throws Exception {
        connect(tmp);
        TileEntityShop tile = place(shop(ShopType.BARTER, 1));
        // The client tile starts as a bare barter shop and must take the owner, price 30, both
        // items and the summed commission from the update.
        update(serverBarter());
        assertEquals("Owner 30 2xitem.iron_ingot@0 1xitem.diamond@0 45",
                tile.getOwner() + " " + tile.getPrice() + " " + tile.getBarterItem() + " " + tile.getSoldItem() + " " + tile.getTotalCommission());
    }

    // Rules the jobs rest on.

    @Test
    public void theBalanceLabelFollowsTheSettingsFileAndOnlyTheInventoryShowsIt() throws Exception {
        // Writes a settings file whose main category moves the label to 100,20 before the client
        // loads.
        load(tmp, "main {", "I:x-balance-label=100", "I:y-balance-label=20", "}");
        mc().func_147108_a(new GuiInventory(Host.connect()));
        Host.handInFromServer("economy_mod", bytes(2, new PacketUpdateBalance(500)));
        assertTrue(frame().contains("text \"500\" at 91,20"));
        place(shop(ShopType.SELL, 120));
        // The shop's own screen must not draw the balance that the inventory drew.
        openShop();
        assertFalse(drawn(frame(), "500"));
    }

    @Test
    public void buyAndBarterHintsShowTheirOwnTermsAndOnlyWhileLookedAt() throws Exception {
        EntityPlayerSP player = connect(tmp);
        place(shop(ShopType.BUY, 120, stack("diamond", 2)));
        player.func_70012_b(0.5, 1, -2.5, 0, 0);
        // A buy shop says Buying: where a sell shop says Selling:, and when sneaking its action is
        // to sell.
        assertDrawn(frame(), "Owner", "Buying:", "for 120");
        player.func_70095_a(true);
        assertDrawn(frame(), "Diamond", "Right-click to sell");

        // The server barter shop replaces the buy shop at the same spot; the player is still
        // sneaking, so the detailed panel shows both items and the commission 5 + 40.
        place(serverBarter());
        assertDrawn(frame(), "Takes:", "Gives:", "Iron Ingot", "Diamond", "Commission: 45", "Right-click to buy");
        // Turning away leaves only the crosshair, so the hint depends on where the player looks.
        player.func_70012_b(0.5, 1, -2.5, 180, 0);
        assertEquals(Arrays.asList("crosshair"), frame());
    }

    @Test
    public void anUpdateEmptiesSlotsItLacksAndCountsTheShopsCommissionOnlyWhileOn() throws Exception {
        connect(tmp);
        STileEntityShop server = serverBarter();
        TileEntityShop tile = place(server);
        // Empties slot 19, which holds the barter item, and turns the shop's commission off.
        server.func_70304_b(19);
        server.setCommissionEnabled(false);
        // The update must clear the client's barter item rather than keep the old one, and the
        // total falls from 45 to the server's 40.
        update(server);
        assertTrue(tile.getBarterItem().func_190926_b());
        assertEquals(40, tile.getTotalCommission());
    }
}
