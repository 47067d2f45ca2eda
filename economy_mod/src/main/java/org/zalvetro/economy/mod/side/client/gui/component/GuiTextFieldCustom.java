/*
 * One-line text input with no cursor or selection: keys only append to or delete from the end of
 * the text. Every change made by typing or by the length limit goes through setText, which keeps
 * the text within maxStringLength. A click sets or clears focus by testing the bounds. Drawing
 * shows an underscore while the field is focused and enabled and greys the text while it is
 * disabled.
 */
package org.zalvetro.economy.mod.side.client.gui.component;

import org.lwjgl.input.Keyboard;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ChatAllowedCharacters;

/**
 * A one-line text field. It takes typed characters and backspace only while focused and enabled.
 */
public class GuiTextFieldCustom extends Gui {
    private final FontRenderer fontRenderer;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxStringLength = 32;
    private boolean focused;
    private boolean enabled = true;

    public GuiTextFieldCustom(FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // For example, a 40-character string under the default limit of 32 keeps its first 32
        // characters.
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;
        // Applies the new limit to the current text at once, so lowering the limit cuts the text
        // that is already there.
        setText(text);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!focused || !enabled) return false;
        if (keyCode == Keyboard.KEY_BACK) {
            // Backspace is consumed even when the text is empty, and the method still returns
            // true.
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        // The appended text goes through setText, so at the limit the new character is dropped,
        // yet true is still returned.
        if (ChatAllowedCharacters.func_71566_a(typedChar)) {
            setText(text + typedChar);
            return true;
        }
        return false;
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Every click sets the focus, so a click outside clears it; the right edge is exclusive,
        // so x 10 with width 100 accepts 10 to 109.
        setFocused(mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height);
    }

    public void drawTextBox() {
        // The grey rectangle is one pixel larger on each side; the black fill drawn over it leaves
        // it as a border.
        func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        func_73734_a(x, y, x + width, y + height, 0xFF000000);
        fontRenderer.func_175063_a(text + (focused && enabled ? "_" : ""), x + 2, y + 1, enabled ? 0xE0E0E0 : 0x707070);
    }
}
