// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.gui;

import standin.Host;

/** Each string drawn is printed with its position; a character is 6 pixels wide. */
public class FontRenderer {
    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175063_a(text, x, y, color);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        Host.print("text \"" + text + "\" at " + (int) x + "," + (int) y);
        return (int) x + func_78256_a(text);
    }
}
