// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;

    /**
     * Unlike Minecraft's, duplicate value names are accepted instead of throwing
     * IllegalArgumentException.
     */
    protected PropertyEnum(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> valueClass) {
        return new PropertyEnum<>(name, valueClass);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<T> func_177700_c() {
        return Arrays.asList(valueClass.getEnumConstants());
    }

    @Override
    public Class<T> func_177699_b() {
        return valueClass;
    }

    @Override
    public String func_177702_a(T value) {
        return value.func_176610_l();
    }
}
