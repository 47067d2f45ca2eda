// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.renderer;

/** No rendering: every call does nothing. */
public class GlStateManager {
    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179152_a(float x, float y, float z) {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179140_f() {
    }

    public static void func_179147_l() {
    }

    public static void func_179112_b(int srcFactor, int dstFactor) {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }

    public static void func_179091_B() {
    }
}
