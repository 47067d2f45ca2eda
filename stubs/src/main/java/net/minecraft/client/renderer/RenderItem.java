// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

import standin.Host;

/** Rendering an item only tells of it. */
public class RenderItem {
    public void func_180450_b(ItemStack stack, int x, int y) {
        if (!stack.func_190926_b()) Host.print("item " + stack.func_82833_r() + " at " + x + "," + y);
    }

    public void func_180453_a(FontRenderer fontRenderer, ItemStack stack, int x, int y, String text) {
        if (stack.func_190916_E() > 1) fontRenderer.func_175063_a(String.valueOf(stack.func_190916_E()), x + 17, y + 9, 16777215);
    }

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transformType) {
        if (!stack.func_190926_b()) Host.print("render item " + stack.func_190916_E() + "x " + stack.func_82833_r() + " " + transformType);
    }
}
