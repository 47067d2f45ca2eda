// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    public static final Map<Class<? extends TileEntity>, String> STAND_IN_TILES = new HashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String key) {
        STAND_IN_TILES.put(tileEntityClass, key);
    }
}
