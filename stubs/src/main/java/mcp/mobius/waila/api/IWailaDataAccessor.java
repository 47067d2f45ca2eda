// Stand-in for the Waila plug-in API: only what the mod calls.
package mcp.mobius.waila.api;

import net.minecraft.tileentity.TileEntity;

public interface IWailaDataAccessor {
    TileEntity getTileEntity();
}
