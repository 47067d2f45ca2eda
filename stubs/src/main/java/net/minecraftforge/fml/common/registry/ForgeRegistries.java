// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.registry;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ForgeRegistries {
    public static final StandInRegistry<Block> BLOCKS = new StandInRegistry<>();
    public static final StandInRegistry<Item> ITEMS = new StandInRegistry<>();
    public static final StandInRegistry<SoundEvent> SOUND_EVENTS = new StandInRegistry<>();

    /** A registry of entries by their registry name; an item is also put in Item's name registry. */
    public static class StandInRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        @Override
        public void register(V value) {
            if (value.getRegistryName() == null) throw new IllegalStateException("Entry without a registry name: " + value);
            entries.put(value.getRegistryName(), value);
            if (value instanceof Item) Item.field_150901_e.func_82595_a(value.getRegistryName(), (Item) value);
        }

        @Override
        public V getValue(ResourceLocation key) {
            return entries.get(key);
        }

        @Override
        public Collection<V> getValuesCollection() {
            return entries.values();
        }

        public void clear() {
            entries.clear();
        }
    }
}
