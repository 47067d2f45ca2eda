// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    public static void writeVarInt(ByteBuf to, int value) {
        while ((value & -128) != 0) {
            to.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        to.writeByte(value);
    }

    /**
     * No check that maxSize lies in 1 to 5, which Forge enforces.
     */
    public static int readVarInt(ByteBuf buf, int maxSize) {
        int value = 0;
        for (int i = 0; ; i++) {
            if (i >= maxSize) throw new DecoderException("VarInt too big");
            byte part = buf.readByte();
            value |= (part & 127) << 7 * i;
            if ((part & 128) == 0) return value;
        }
    }

    /**
     * Forge rejects a byte length needing over two varint bytes; here 16384 bytes is written but
     * readUTF8String then fails.
     */
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(to, bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int length = readVarInt(from, 2);
        String string = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + length);
        return string;
    }

    /** A null tag is one byte 0; otherwise the tag in NBT's binary form. */
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        if (tag == null) {
            to.writeByte(0);
            return;
        }
        try {
            NBTTagCompound.standInWrite(tag, new ByteBufOutputStream(to));
        } catch (IOException e) {
            throw new EncoderException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        if (from.getByte(from.readerIndex()) == 0) {
            from.readByte();
            return null;
        }
        try {
            return NBTTagCompound.standInRead(new ByteBufInputStream(from));
        } catch (IOException e) {
            throw new DecoderException(e);
        }
    }
}
