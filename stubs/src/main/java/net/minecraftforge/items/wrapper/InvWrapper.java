// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/** Item-handler view of an inventory: inserts merge into equal stacks, extracts split them. */
public class InvWrapper implements IItemHandler {
    private final IInventory inventory;

    public InvWrapper(IInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return inventory.func_70302_i_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory.func_70301_a(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b() || !inventory.func_94041_b(slot, stack)) return stack;
        ItemStack present = inventory.func_70301_a(slot);
        if (!present.func_190926_b() && !(ItemStack.func_179545_c(present, stack) && ItemStack.func_77970_a(present, stack))) return stack;
        int limit = Math.min(stack.func_77976_d(), getSlotLimit(slot));
        int moved = Math.min(stack.func_190916_E(), limit - present.func_190916_E());
        if (moved <= 0) return stack;
        if (!simulate) {
            ItemStack placed = stack.func_77946_l();
            placed.func_190920_e(present.func_190916_E() + moved);
            inventory.func_70299_a(slot, placed);
            inventory.func_70296_d();
        }
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(moved);
        return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = inventory.func_70301_a(slot);
        if (amount <= 0 || present.func_190926_b()) return ItemStack.field_190927_a;
        int moved = Math.min(amount, present.func_190916_E());
        ItemStack taken = present.func_77946_l();
        taken.func_190920_e(moved);
        // No markDirty after a real extraction here, unlike the insert path and Forge's
        // InvWrapper.
        if (!simulate) inventory.func_70298_a(slot, moved);
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inventory.func_70297_j_();
    }
}
