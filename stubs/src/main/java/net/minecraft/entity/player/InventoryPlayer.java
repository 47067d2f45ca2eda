// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** The 36 main slots (0-8 the hotbar); no armour. */
public class InventoryPlayer implements IInventory {
    /**
     * Only the 36 main slots exist, so size and clearing cover those alone; the host's inventory
     * also counts four armour slots and the off-hand, 41 in all.
     */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        // Reads any selected index as is, where the host returns the empty stack for a selection
        // outside the hotbar.
        return field_70462_a.get(field_70461_c);
    }

    /** Merges into equal stacks, then fills empty slots; what does not fit stays in the stack. */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack present = field_70462_a.get(i);
                if (pass == 0 && !present.func_190926_b() && ItemStack.func_179545_c(present, stack) && ItemStack.func_77970_a(present, stack)) {
                    int moved = Math.min(stack.func_190916_E(), present.func_77976_d() - present.func_190916_E());
                    present.func_190917_f(Math.max(0, moved));
                    stack.func_190918_g(Math.max(0, moved));
                } else if (pass == 1 && present.func_190926_b()) {
                    int moved = Math.min(stack.func_190916_E(), stack.func_77976_d());
                    ItemStack placed = stack.func_77946_l();
                    placed.func_190920_e(moved);
                    field_70462_a.set(i, placed);
                    stack.func_190918_g(moved);
                }
            }
        }
        // An empty input stack gives true here, where the host gives false.
        return stack.func_190926_b();
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : field_70462_a) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return field_70462_a.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188382_a(field_70462_a, index, count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return field_70462_a.set(index, ItemStack.field_190927_a);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        field_70462_a.set(index, stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        field_70462_a.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }
}
