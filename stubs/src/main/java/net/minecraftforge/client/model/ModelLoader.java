// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

/** Keeps the model names the mod sets, for the host to look up. */
public class ModelLoader {
    public static final Map<String, ModelResourceLocation> STAND_IN_ITEM_MODELS = new HashMap<>();
    public static final Map<Block, IStateMapper> STAND_IN_STATE_MAPPERS = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        STAND_IN_ITEM_MODELS.put(item.getRegistryName() + "@" + metadata, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        STAND_IN_STATE_MAPPERS.put(block, mapper);
    }
}
