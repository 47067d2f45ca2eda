// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public interface ISidedInventory extends IInventory {
    int[] func_180463_a(EnumFacing side);

    boolean func_180462_a(int index, ItemStack stack, EnumFacing direction);

    boolean func_180461_b(int index, ItemStack stack, EnumFacing direction);
}
