/*
 * Draws a shop's display items each frame from the shop's sold and barter stacks. The render
 * method picks the positions by shop type, and renderItem draws one stack at half size inside its
 * own matrix push and pop.
 */
package org.zalvetro.economy.mod.side.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;

import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

/**
 * Draws the sold item inside the shop's case, and in a barter shop the barter item beside it.
 */
public class TileEntityShopRenderer extends TileEntitySpecialRenderer<TileEntityShop> {
    private final Minecraft minecraft;

    public TileEntityShopRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void func_192841_a(TileEntityShop te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        if (te.getType() == ShopType.BARTER) {
            // A barter shop puts its two items at 0.3 and 0.7 across x so they stand side by side;
            // other shops centre the sold item at 0.5.
            renderItem(te.getBarterItem(), x + 0.3, y, z + 0.5);
            renderItem(te.getSoldItem(), x + 0.7, y, z + 0.5);
        } else {
            renderItem(te.getSoldItem(), x + 0.5, y, z + 0.5);
        }
    }

    private void renderItem(ItemStack stack, double x, double y, double z) {
        // Empty stacks return before the push, so every push is matched by a pop.
        if (stack.func_190926_b()) return;
        GlStateManager.func_179094_E();
        // The item is raised 0.4375 of a block (7/16) above the block's base, then halved in size.
        GlStateManager.func_179137_b(x, y + 0.4375, z);
        GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
        this.minecraft.func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.FIXED);
        // Pops the matrix so later rendering is not shifted or scaled.
        GlStateManager.func_179121_F();
    }
}
