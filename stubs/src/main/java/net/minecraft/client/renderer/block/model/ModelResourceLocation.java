// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/**
 * Unlike Minecraft, equals and hashCode are not overridden here, so the variant never affects
 * them.
 */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location) {
        this(location.contains("#") ? location.substring(0, location.indexOf('#')) : location,
                location.contains("#") ? location.substring(location.indexOf('#') + 1) : "normal");
    }

    public ModelResourceLocation(String location, String variant) {
        super(location);
        this.variant = variant.toLowerCase();
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    public String func_177518_c() {
        return variant;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
