// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Binding does nothing but check that the texture ships with the mod. */
public class TextureManager {
    public void func_110577_a(ResourceLocation resource) {
        String path = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        if (TextureManager.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
    }
}
