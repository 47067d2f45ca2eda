// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Tags in the binary form of NBT: a type id, then its payload. */
public abstract class NBTBase {
    public abstract byte func_74732_a();

    abstract void write(DataOutput output) throws IOException;

    /**
     * Reads with no size or nesting limit, where the host caps both while reading.
     */
    abstract void read(DataInput input) throws IOException;

    public abstract NBTBase func_74737_b();

    static NBTBase create(byte id) {
        // Knows only byte, short, int, long, string, list and compound; float, double and the
        // array types, which the host also reads, throw here.
        switch (id) {
            case 8: return new Str("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            default:
                if (id >= 1 && id <= 4) return new Primitive(id, 0);
                throw new IllegalArgumentException("Unknown tag type " + id);
        }
    }

    /** byte (1), short (2), int (3) and long (4) tags. */
    static final class Primitive extends NBTBase {
        private final byte id;
        long value;

        Primitive(byte id, long value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public byte func_74732_a() {
            return id;
        }

        @Override
        void write(DataOutput output) throws IOException {
            if (id == 1) output.writeByte((int) value);
            else if (id == 2) output.writeShort((int) value);
            else if (id == 3) output.writeInt((int) value);
            else output.writeLong(value);
        }

        @Override
        void read(DataInput input) throws IOException {
            value = id == 1 ? input.readByte() : id == 2 ? input.readShort() : id == 3 ? input.readInt() : input.readLong();
        }

        @Override
        public NBTBase func_74737_b() {
            return new Primitive(id, value);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Primitive && ((Primitive) other).id == id && ((Primitive) other).value == value;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value) * 31 + id;
        }

        @Override
        public String toString() {
            return value + (id == 1 ? "b" : id == 2 ? "s" : id == 4 ? "L" : "");
        }
    }

    static final class Str extends NBTBase {
        String value;

        Str(String value) {
            this.value = value;
        }

        @Override
        public byte func_74732_a() {
            return 8;
        }

        @Override
        void write(DataOutput output) throws IOException {
            output.writeUTF(value);
        }

        @Override
        void read(DataInput input) throws IOException {
            value = input.readUTF();
        }

        @Override
        public NBTBase func_74737_b() {
            return new Str(value);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Str && ((Str) other).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
    }
}
