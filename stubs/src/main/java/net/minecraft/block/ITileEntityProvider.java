// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {
    TileEntity func_149915_a(World world, int meta);
}
