/*
 * Draws the account balance beneath the open player inventory screen: a 64×16 strip of the balance
 * texture and the number centred on a position from ClientConfig. draw returns without drawing
 * when the balance is negative or the current screen is not a GuiInventory.
 */
package org.zalvetro.economy.mod.side.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import org.zalvetro.economy.mod.common.account.Account;
import org.zalvetro.economy.mod.side.client.config.ClientConfig;

public class OverlayBalance extends Gui {
    private static final ResourceLocation TEXTURE = new ResourceLocation("economy_mod", "textures/gui/overlay/balance.png");

    private final Minecraft minecraft = Minecraft.func_71410_x();
    private final Account account;

    public OverlayBalance(Account account) {
        this.account = account;
    }

    public void draw(ScaledResolution resolution, float partialTicks) {
        // A negative balance hides the overlay completely.
        if(this.account.getBalance() < 0) return;
        if(!(this.minecraft.field_71462_r instanceof GuiInventory)) return;

        GuiInventory inventory = (GuiInventory) this.minecraft.field_71462_r;

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179140_f();

        this.minecraft.func_110434_K().func_110577_a(TEXTURE);

        GlStateManager.func_179094_E();
        // Moves the origin to the inventory panel's left edge, 2 pixels below its bottom. The quad
        // and the label below are positioned relative to this point.
        GlStateManager.func_179109_b(inventory.getGuiLeft(), inventory.getGuiTop() + inventory.getYSize() + 2, 0);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();

        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);

        // The quad is 64 by 16 and uses the full texture width but only its top quarter, v from 0
        // to 0.25.
        bufferbuilder.func_181662_b(0, 16, this.field_73735_i).func_187315_a(0, 0.25).func_181675_d();
        bufferbuilder.func_181662_b(64, 16, this.field_73735_i).func_187315_a(1, 0.25).func_181675_d();
        bufferbuilder.func_181662_b(64, 0, this.field_73735_i).func_187315_a(1, 0).func_181675_d();
        bufferbuilder.func_181662_b(0, 0, this.field_73735_i).func_187315_a(0, 0).func_181675_d();

        tessellator.func_78381_a();

        String value = Integer.toString(this.account.getBalance());

        // The label is centred on the configured X inside the translated space. For example, a
        // 30-wide string with X at 32 starts at 17.
        this.minecraft.field_71466_p.func_78276_b(
            value,
            ClientConfig.getBalanceLabelX() - this.minecraft.field_71466_p.func_78256_a(value) / 2,
            ClientConfig.getBalanceLabelY(),
            0xFFFFFF
        );

        // Pops the matrix pushed above, so the translation does not carry into later drawing.
        GlStateManager.func_179121_F();
    }
}
