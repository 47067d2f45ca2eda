// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util.text;

import net.minecraft.util.text.event.HoverEvent;

public class Style {
    private TextFormatting color;
    private HoverEvent hoverEvent;

    public TextFormatting func_150215_a() {
        return color;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public HoverEvent func_150210_i() {
        return hoverEvent;
    }

    public Style func_150209_a(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }
}
