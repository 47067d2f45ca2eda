// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;

/** Item-handler view of one side of an inventory: handler slot i is the side's i-th slot, under its insert and extract rules. */
public class SidedInvWrapper implements IItemHandler {
    private final ISidedInventory inventory;
    private final EnumFacing side;
    private final InvWrapper slots;

    public SidedInvWrapper(ISidedInventory inventory, EnumFacing side) {
        this.inventory = inventory;
        this.side = side;
        this.slots = new InvWrapper(inventory);
    }

    private int slot(int slot) {
        return inventory.func_180463_a(side)[slot];
    }

    @Override
    public int getSlots() {
        return inventory.func_180463_a(side).length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory.func_70301_a(slot(slot));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (!inventory.func_180462_a(slot(slot), stack, side)) return stack;
        return slots.insertItem(slot(slot), stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (!inventory.func_180461_b(slot(slot), inventory.func_70301_a(slot(slot)), side)) return ItemStack.field_190927_a;
        return slots.extractItem(slot(slot), amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return slots.getSlotLimit(slot(slot));
    }
}
