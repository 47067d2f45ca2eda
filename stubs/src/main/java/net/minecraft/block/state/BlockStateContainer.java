// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final List<IBlockState> validStates = new ArrayList<>();

    /**
     * Properties keep the given order and are not checked; Minecraft's container sorts them by
     * name and throws IllegalArgumentException for a property or value name outside lowercase
     * letters, digits and underscores.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        this.properties = Arrays.asList(properties);
        collect(0, new LinkedHashMap<>());
    }

    private void collect(int index, Map<IProperty<?>, Comparable<?>> values) {
        if (index == properties.size()) {
            validStates.add(new State(new LinkedHashMap<>(values)));
            return;
        }
        for (Comparable<?> value : properties.get(index).func_177700_c()) {
            values.put(properties.get(index), value);
            collect(index + 1, values);
        }
    }

    public List<IBlockState> func_177619_a() {
        return Collections.unmodifiableList(validStates);
    }

    public IBlockState func_177621_b() {
        return validStates.get(0);
    }

    private final class State implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;

        State(Map<IProperty<?>, Comparable<?>> values) {
            this.values = values;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.func_177701_a());
            return (T) values.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            for (IBlockState state : validStates) {
                if (state.func_177229_b(property) == value && differsOnlyIn(state, property)) return state;
            }
            throw new IllegalArgumentException("Cannot set property " + property.func_177701_a() + " to " + value);
        }

        private boolean differsOnlyIn(IBlockState state, IProperty<?> property) {
            for (IProperty<?> other : properties) {
                if (other != property && !state.func_177228_b().get(other).equals(values.get(other))) return false;
            }
            return true;
        }

        @Override
        public Map<IProperty<?>, Comparable<?>> func_177228_b() {
            return Collections.unmodifiableMap(values);
        }

        @Override
        public String toString() {
            return block.getRegistryName() + "" + values;
        }
    }
}
