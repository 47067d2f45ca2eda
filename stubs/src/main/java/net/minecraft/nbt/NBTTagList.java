// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    public void func_74742_a(NBTBase tag) {
        // Throws on a mismatched type; the host logs a warning and drops the tag instead.
        if (tagType != 0 && tag.func_74732_a() != tagType) throw new IllegalArgumentException("Mixed tag types in a list");
        tagType = tag.func_74732_a();
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(tagType);
        output.writeInt(tags.size());
        for (NBTBase tag : tags) tag.write(output);
    }

    @Override
    void read(DataInput input) throws IOException {
        tags.clear();
        tagType = input.readByte();
        int count = input.readInt();
        for (int i = 0; i < count; i++) {
            NBTBase tag = create(tagType);
            tag.read(input);
            tags.add(tag);
        }
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && ((NBTTagList) other).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (NBTBase tag : tags) {
            if (builder.length() > 1) builder.append(',');
            builder.append(tag);
        }
        return builder.append(']').toString();
    }
}
