// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width;
    private final int height;

    /** The largest scale that keeps at least 320x240 scaled pixels. */
    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        while (mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) scale++;
        this.width = mc.field_71443_c / scale;
        this.height = mc.field_71440_d / scale;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }
}
