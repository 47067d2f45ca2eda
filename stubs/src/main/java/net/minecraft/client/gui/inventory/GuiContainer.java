// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    private Slot hoveredSlot;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** The background layer, the buttons, then the foreground layer. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        hoveredSlot = slotAt(mouseX, mouseY);
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    /** Draws the tooltip lines of the stack in the slot under the mouse. */
    protected void func_191948_b(int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.func_75216_d()) {
            int line = 0;
            for (String text : func_191927_a(slot.func_75211_c())) field_146289_q.func_175063_a(text, mouseX + 12, mouseY - 12 + 10 * line++, -1);
        }
    }

    private Slot slotAt(int mouseX, int mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) {
            int x = field_147003_i + slot.field_75223_e, y = field_147009_r + slot.field_75221_f;
            // The hit box is exactly 16 by 16 here; Minecraft widens it by one pixel on every
            // side.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) return slot;
        }
        return null;
    }

    /** Escape closes the screen; the keys 1 to 9 swap the stack under the mouse (at the last frame) with that hotbar slot. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);
        // The swap is made directly in the client inventory, whatever the cursor holds; Minecraft
        // swaps only with an empty cursor and sends a swap click through the player controller.
        if (hoveredSlot != null && keyCode >= 2 && keyCode <= 10) {
            InventoryPlayer inventory = field_146297_k.field_71439_g.field_71071_by;
            ItemStack held = inventory.func_70301_a(keyCode - 2);
            inventory.func_70299_a(keyCode - 2, hoveredSlot.func_75211_c());
            hoveredSlot.func_75215_d(held);
        }
    }

    @Override
    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) {
            field_147002_h.func_75134_a(field_146297_k.field_71439_g);
            field_146297_k.field_71439_g.field_71070_bA = field_146297_k.field_71439_g.field_71069_bz;
        }
    }

    public int getGuiLeft() {
        return field_147003_i;
    }

    public int getGuiTop() {
        return field_147009_r;
    }

    public int getXSize() {
        return field_146999_f;
    }

    public int getYSize() {
        return field_147000_g;
    }
}
