// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
