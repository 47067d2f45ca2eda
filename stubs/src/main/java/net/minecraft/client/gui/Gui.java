// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.gui;

/** Drawing does nothing but print the strings. */
public class Gui {
    protected float field_73735_i;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.func_175063_a(text, x - fontRenderer.func_78256_a(text) / 2, y, color);
    }

    public void func_73731_b(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.func_175063_a(text, x, y, color);
    }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
