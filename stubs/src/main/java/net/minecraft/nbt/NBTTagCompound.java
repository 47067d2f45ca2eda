// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, so writing and toString follow the order keys were set; the host
     * keeps its tags in a hash map with no set order.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, new Primitive((byte) 1, value));
    }

    public void func_74777_a(String key, short value) {
        tags.put(key, new Primitive((byte) 2, value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new Primitive((byte) 3, value));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, new Primitive((byte) 4, value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new Str(value));
    }

    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public boolean func_150297_b(String key, int type) {
        // Matches the exact type only; the host also treats type 99 as any numeric tag.
        return tags.containsKey(key) && tags.get(key).func_74732_a() == type;
    }

    private long number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof Primitive ? ((Primitive) tag).value : 0;
    }

    public byte func_74771_c(String key) {
        return (byte) number(key);
    }

    public short func_74765_d(String key) {
        return (short) number(key);
    }

    public int func_74762_e(String key) {
        return (int) number(key);
    }

    public long func_74763_f(String key) {
        return number(key);
    }

    public boolean func_74767_n(String key) {
        return number(key) != 0;
    }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof Str ? ((Str) tag).value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagList && (((NBTTagList) tag).func_74745_c() == 0 || ((NBTTagList) tag).func_150303_d() == type)
                ? (NBTTagList) tag : new NBTTagList();
    }

    @Override
    void write(DataOutput output) throws IOException {
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            output.writeByte(entry.getValue().func_74732_a());
            output.writeUTF(entry.getKey());
            entry.getValue().write(output);
        }
        output.writeByte(0);
    }

    @Override
    void read(DataInput input) throws IOException {
        tags.clear();
        byte id;
        // No nesting limit here; the host refuses compounds nested more than 512 deep.
        while ((id = input.readByte()) != 0) {
            String key = input.readUTF();
            NBTBase tag = create(id);
            tag.read(input);
            tags.put(key, tag);
        }
    }

    /** The whole tag in the binary form (a compound named ""), as a stream carries it. */
    public static void standInWrite(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        compound.write(output);
    }

    public static NBTTagCompound standInRead(DataInput input) throws IOException {
        if (input.readByte() != 10) throw new IOException("Root tag must be a compound");
        input.readUTF();
        NBTTagCompound compound = new NBTTagCompound();
        compound.read(input);
        return compound;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) copy.tags.put(entry.getKey(), entry.getValue().func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && ((NBTTagCompound) other).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            if (builder.length() > 1) builder.append(',');
            builder.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return builder.append('}').toString();
    }
}
