// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.world;

public interface IWorldNameable {
    String func_70005_c_();

    boolean func_145818_k_();
}
