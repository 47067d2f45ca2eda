/*
 * Network message carrying a key plus mixed arguments, written as a UTF-8 key, an argument count
 * byte, and for each argument a type tag followed by its payload. Item stacks travel as an NBT tag
 * with their func_190916_E value written separately, text components as serialized strings, and
 * anything else as String.valueOf text, so numbers or null arrive as strings.
 */
package org.zalvetro.economy.mod.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketItemMessage implements IMessage {
    private static final byte ARG_STRING = 0x0;
    private static final byte ARG_ITEM = 0x1;
    private static final byte ARG_COMPONENT = 0x2;
    private String key;
    private Object[] args;

    /**
     * No-argument form that the message framework instantiates before filling it through
     * fromBytes.
     */
    public PacketItemMessage() {
    }

    public PacketItemMessage(final String key, final Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        key = ByteBufUtils.readUTF8String(buf);
        // The count is read unsigned from one byte, so at most 255 arguments survive a round trip.
        args = new Object[buf.readUnsignedByte()];
        for (int i = 0; i < args.length; i++) {
            final byte type = buf.readByte();
            if (type == ARG_ITEM) {
                final ItemStack stack = new ItemStack(ByteBufUtils.readTag(buf));
                stack.func_190920_e(buf.readInt());
                args[i] = stack;
            } else if (type == ARG_COMPONENT) {
                args[i] = ITextComponent.Serializer.func_150699_a(ByteBufUtils.readUTF8String(buf));
            } else {
                args[i] = ByteBufUtils.readUTF8String(buf);
            }
        }
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, key);
        buf.writeByte(args.length);
        for (Object arg : args) {
            if (arg instanceof ItemStack) {
                final ItemStack stack = (ItemStack) arg;
                buf.writeByte(ARG_ITEM);
                ByteBufUtils.writeTag(buf, stack.func_77955_b(new NBTTagCompound()));
                buf.writeInt(stack.func_190916_E());
            } else if (arg instanceof ITextComponent) {
                buf.writeByte(ARG_COMPONENT);
                ByteBufUtils.writeUTF8String(buf, ITextComponent.Serializer.func_150696_a((ITextComponent) arg));
            } else {
                buf.writeByte(ARG_STRING);
                ByteBufUtils.writeUTF8String(buf, String.valueOf(arg));
            }
        }
    }
}
