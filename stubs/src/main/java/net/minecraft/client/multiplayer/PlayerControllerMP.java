// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.multiplayer;

public class PlayerControllerMP {
    public float func_78757_d() {
        return 4.5F;
    }
}
