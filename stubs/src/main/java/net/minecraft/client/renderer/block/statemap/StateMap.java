// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.renderer.block.statemap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

/** Model name from one property's value plus a suffix; the other properties make the variant. */
public class StateMap implements IStateMapper {
    private final IProperty<?> name;
    private final String suffix;

    private StateMap(IProperty<?> name, String suffix) {
        this.name = name;
        this.suffix = suffix;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<IBlockState, ModelResourceLocation> func_178130_a(Block block) {
        Map<IBlockState, ModelResourceLocation> locations = new LinkedHashMap<>();
        for (IBlockState state : block.func_176194_O().func_177619_a()) {
            Map<String, String> variant = new TreeMap<>();
            for (Map.Entry<IProperty<?>, Comparable<?>> entry : state.func_177228_b().entrySet()) {
                if (entry.getKey() != name) variant.put(entry.getKey().func_177701_a(), ((IProperty) entry.getKey()).func_177702_a((Comparable) entry.getValue()));
            }
            String path = name == null ? block.getRegistryName().toString()
                    : block.getRegistryName().func_110624_b() + ":" + ((IProperty) name).func_177702_a((Comparable) state.func_177229_b(name));
            String variantText = variant.isEmpty() ? "normal" : variant.toString().replace(" ", "").replace("{", "").replace("}", "");
            locations.put(state, new ModelResourceLocation(path + (suffix == null ? "" : suffix), variantText));
        }
        return locations;
    }

    /**
     * Offers no way to ignore properties; Forge's StateMap.Builder has ignore(...), which leaves
     * the given properties out of the variant.
     */
    public static class Builder {
        private IProperty<?> name;
        private String suffix;

        public Builder func_178440_a(IProperty<?> property) {
            this.name = property;
            return this;
        }

        public Builder func_178439_a(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public StateMap func_178441_a() {
            return new StateMap(name, suffix);
        }
    }
}
