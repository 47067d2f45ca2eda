package org.zalvetro.economy.mod.side.client.gui.component;

/**
 * The check box that locks the shop's sample item on display.
 */
public class GuiItemLockBox extends GuiCheckBoxCustom {

    public GuiItemLockBox(int id, int x, int y, String label, boolean checked) {
        super(id, x, y, label, checked);
    }
}
