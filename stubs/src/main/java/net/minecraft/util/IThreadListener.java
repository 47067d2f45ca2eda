// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util;

/** The host runs scheduled tasks at once: the stand-in has a single thread. */
public interface IThreadListener {
    void func_152344_a(Runnable task);
}
