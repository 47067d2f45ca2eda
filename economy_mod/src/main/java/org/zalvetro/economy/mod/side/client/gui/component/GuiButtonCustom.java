/*
 * Button that passes its id, position, size and label to GuiButton and adds nothing.
 */
package org.zalvetro.economy.mod.side.client.gui.component;

import net.minecraft.client.gui.GuiButton;

public class GuiButtonCustom extends GuiButton {

    public GuiButtonCustom(int id, int x, int y, int width, int height, String label) {
        super(id, x, y, width, height, label);
    }
}
