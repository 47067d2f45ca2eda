/*
 * Check box that draws itself as a flat box with an "x" while checked and keeps its own checked
 * state.
 */
package org.zalvetro.economy.mod.side.client.gui.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;

/**
 * A 10 pixel box with its label on the right. A press toggles it before actionPerformed runs.
 */
public class GuiCheckBoxCustom extends GuiButton {
    private boolean checked;

    public GuiCheckBoxCustom(int id, int x, int y, String label, boolean checked) {
        // Width is 12 pixels for the box and gap plus the label's rendered width, so a click on
        // the label also hits.
        super(id, x, y, 12 + Minecraft.func_71410_x().field_71466_p.func_78256_a(label), 10, label);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // Toggles only when the base press test passes, so a disabled or hidden box keeps its
        // state.
        if (super.func_146116_c(mc, mouseX, mouseY)) {
            checked = !checked;
            return true;
        }
        return false;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;
        // A black 10-pixel square with a light grey 8-pixel square over it leaves a one-pixel
        // border.
        Gui.func_73734_a(field_146128_h, field_146129_i, field_146128_h + 10, field_146129_i + 10, 0xFF000000);
        Gui.func_73734_a(field_146128_h + 1, field_146129_i + 1, field_146128_h + 9, field_146129_i + 9, 0xFFC6C6C6);
        if (checked) {
            mc.field_71466_p.func_78276_b("x", field_146128_h + 2, field_146129_i + 1, 0x000000);
        }
        // The label starts at x + 12, the same offset that was added to the width.
        mc.field_71466_p.func_78276_b(field_146126_j, field_146128_h + 12, field_146129_i + 1, 0xFFDEC2);
    }
}
