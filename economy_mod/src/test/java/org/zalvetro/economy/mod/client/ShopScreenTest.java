/*
 * Exercises the settings screen that a fresh client opens on a placed shop: what each shop type
 * draws and where, and which PacketShopParam each click or key sends. open prepares price 120 and
 * limit 7 and commission 5, both on; the tests then click fixed screen coordinates, type through
 * type, and read back the last sent parameter and the drawn frame. The rule tests cover price
 * input that is not a number, a limit field that is turned off, where keys go while a field is
 * focused, and barter tooltips.
 */
package org.zalvetro.economy.mod.client;

import static org.junit.Assert.*;
import static org.zalvetro.economy.mod.client.Client.*;

import java.util.*;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.side.client.gui.GuiShopContainer;

import standin.Host;

/** The settings screen: the scaled screen is 427x240, so the 176x166 screen's corner is at 125,37. */
public class ShopScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A fresh client opens a shop's screen: price 120, limit 7 and commission 5, both on. */
    private GuiScreen open(ShopType type) throws Exception {
        connect(tmp);
        TileEntityShop data = shop(type, 120);
        data.setLimit(7);
        data.setLimitEnabled(true);
        data.setCommission(5);
        data.setCommissionEnabled(true);
        place(data);
        // openShop leaves the shop screen in mc()'s field_71462_r, which the tests keep acting on.
        openShop();
        return mc().field_71462_r;
    }

    private static void type(GuiScreen screen, String keys) throws Exception {
        // Maps characters to the key codes the screen reads: backspace is 14, 0 is 11, 1 to 9
        // become 2 to 10 (so 5 is 6), and any other character is 30.
        for (char c : keys.toCharArray()) screen.standInKeyTyped(c, c == '\b' ? 14 : c == '0' ? 11 : c >= '1' && c <= '9' ? c - '0' + 1 : 30);
    }

    /** The last PacketShopParam sent, as "ACTION value". */
    private static String sent() {
        PacketShopParam param = lastParam();
        return param.getAction() + " " + param.getValue();
    }

    private static List<String> tooltip(ItemStack stack) {
        // Asks the open screen for a stack's tooltip lines, which include the minimal price lines.
        return ((GuiShopContainer) mc().field_71462_r).func_191927_a(stack);
    }

    private static void assertShown(List<String> lines, String... shown) {
        // A line matches when the drawn text begins with the given string, so arguments carry the
        // closing quote and the position.
        for (String line : shown) assertTrue(line + " in " + lines, lines.contains("text \"" + line));
    }

    @Test
    public void eachTypeShowsItsSettingsAndTypingAndClickingSendThem() throws Exception {
        GuiScreen screen = open(ShopType.SELL);
        // price field, limit field, limit box, lock box
        assertShown(frame(), "120\" at 133,58", "7\" at 192,26", "Limit\" at 151,24", "\" at 184,56", "Set price\" at 130,97");
        // Focuses the price field, 8,22 inside the screen's corner at 125,37.
        screen.standInMouseClicked(133, 59, 0);
        // Three backspaces clear 120 before 150 is typed; nothing is sent until Set price is
        // clicked.
        type(screen, "\b\b\b150");
        screen.standInMouseClicked(130, 97, 0);
        assertEquals("SET_PRICE 150", sent());
        screen.standInMouseClicked(195, 28, 0);
        // The limit field sends on every key: typing 5 after 7 sends 75 without any button.
        type(screen, "5");
        assertEquals("SET_LIMIT 75", sent());
        screen.standInMouseClicked(141, 25, 0);
        assertEquals("TURN_LIMIT 0", sent());
        screen.standInMouseClicked(174, 57, 0);
        assertEquals("LOCK_ITEM 1", sent());

        // A buy shop moves the price field 27 lower, to y 85.
        open(ShopType.BUY);
        List<String> lines = frame();
        assertShown(lines, "120\" at 133,85", "7\" at 192,26", "Limit\" at 151,24", "Set price\" at 130,97");
        assertFalse("no lock box", drawn(lines, ""));

        open(ShopType.BARTER);
        lines = frame();
        // commission field, commission box, lock box
        assertShown(lines, "5\" at 192,26", "Price\" at 151,24", "\" at 288,88");
        assertFalse(drawn(lines, "Set price") || drawn(lines, "120"));
    }

    @Test
    public void tooltipsCarryTheMinimalPricesUnlessCommissionIsDisabled() throws Exception {
        open(ShopType.SELL);
        // The minimum is 50 for each diamond, so 2 diamonds need 100.
        assertEquals(Arrays.asList("Diamond", "Minimal selling price: 50 per 1 items", "Minimal selling price now: 100"),
                tooltip(stack("diamond", 2)));
        // The tooltip is checked after the property is cleared, so the screen must read it while
        // opening; clearing it in finally keeps later tests from seeing it.
        System.setProperty("economy_mod.disable_commission", "true");
        try {
            open(ShopType.SELL);
        } finally {
            System.clearProperty("economy_mod.disable_commission");
        }
        assertEquals(Arrays.asList("Diamond"), tooltip(stack("diamond", 2)));
    }

    // Rules the screen rests on.

    @Test
    public void aPriceThatIsNoNumberKeepsThePriceAndZeroBecomesOne() throws Exception {
        GuiScreen screen = open(ShopType.SELL);
        screen.standInMouseClicked(133, 59, 0);
        // Letters typed after the backspaces are not a number, so Set price sends and shows the
        // old 120 again.
        type(screen, "\b\b\bab");
        screen.standInMouseClicked(130, 97, 0);
        assertEquals("SET_PRICE 120", sent());
        assertShown(frame(), "120\" at 133,58");
        screen.standInMouseClicked(133, 59, 0);
        // A price of 0 is raised to 1.
        type(screen, "\b\b\b0");
        screen.standInMouseClicked(130, 97, 0);
        assertEquals("SET_PRICE 1", sent());
    }

    @Test
    public void aLimitFieldTurnedOffTakesNoTyping() throws Exception {
        GuiScreen screen = open(ShopType.BUY);
        // The limit is turned off first; typing into the field then must neither send 75 nor
        // change the shown 7.
        screen.standInMouseClicked(141, 25, 0);
        screen.standInMouseClicked(195, 28, 0);
        type(screen, "5");
        assertNotEquals("SET_LIMIT 75", sent());
        assertShown(frame(), "7\" at 192,26");
        screen.standInMouseClicked(141, 25, 0);
        assertEquals("TURN_LIMIT 1", sent());
        screen.standInMouseClicked(195, 28, 0);
        type(screen, "5");
        assertEquals("SET_LIMIT 75", sent());
        type(screen, "\b\b6"); // emptied on the way, the field counts as 0
        assertEquals("SET_LIMIT 6", sent());
        assertShown(frame(), "6_\" at 192,26"); // focused, with its cursor
    }

    /** Key 1 typed over the shop's first slot, which holds a diamond: true if the diamond went to the empty first hotbar slot. */
    private static boolean swapped(GuiScreen screen) throws Exception {
        InventoryPlayer inventory = mc().field_71439_g.field_71071_by;
        inventory.func_70299_a(0, ItemStack.field_190927_a);
        ((GuiContainer) screen).field_147002_h.field_75151_b.get(0).func_75215_d(stack("diamond", 1));
        // A frame drawn with the pointer at 190,58 puts the pointer over the shop's first slot,
        // which key 1 then acts on.
        Host.renderFrame(190, 58);
        screen.standInKeyTyped('1', 2);
        return !inventory.func_70301_a(0).func_190926_b();
    }

    @Test
    public void keysReachTheScreensHandlerOnlyWhileNoFieldIsFocused() throws Exception {
        GuiScreen screen = open(ShopType.SELL);
        // No field is focused yet, so key 1 swaps the diamond into the hotbar; if the key reached
        // the handler twice, the swap would be undone and this would be false.
        assertTrue("the swap is done once, not done and undone", swapped(screen));
        screen.standInMouseClicked(133, 59, 0);
        // With a field focused, escape goes to the field and the screen stays open.
        screen.standInKeyTyped('\u001b', 1);
        screen.standInMouseClicked(195, 28, 0);
        screen.standInKeyTyped('\u001b', 1);
        assertSame("escape typed into the price and limit fields", screen, mc().field_71462_r);
        screen = open(ShopType.BARTER);
        screen.standInMouseClicked(195, 28, 0);
        screen.standInKeyTyped('\u001b', 1);
        assertSame(screen, mc().field_71462_r);
        // A click at 0,0, away from the fields, unfocuses the commission field, so key 1 swaps
        // again and escape then closes the screen.
        screen.standInMouseClicked(0, 0, 0);
        assertTrue(swapped(screen));
        screen.standInKeyTyped('\u001b', 1);
        assertNull(mc().field_71462_r);
    }

    @Test
    public void barterSendsItsCommissionAndLockAndTooltipsBothKinds() throws Exception {
        GuiScreen screen = open(ShopType.BARTER);
        screen.standInMouseClicked(195, 28, 0);
        // One backspace removes the 5, so 9 alone is sent.
        type(screen, "\b9");
        assertEquals("SET_COMMISSION 9", sent());
        screen.standInMouseClicked(141, 25, 0);
        assertEquals("TURN_COMMISSION 0", sent());
        screen.standInMouseClicked(278, 89, 0);
        assertEquals("LOCK_ITEM 1", sent());
        // 20 emeralds sell in whole packs of 16, at 100 a pack; buying falls back to the default 1 each
        assertEquals(Arrays.asList("Emerald", "Minimal selling price: 100 per 16 items", "Minimal selling price now: 200",
                "Minimal buying price: 1 per 1 items", "Minimal buying price now: 20"), tooltip(stack("emerald", 20)));
    }
}
