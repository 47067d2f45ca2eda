// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public abstract ItemStack func_78016_d();

    public String func_78013_b() {
        return label;
    }

    public String func_78024_c() {
        return "itemGroup." + label;
    }

    /** Every item's stacks for this tab, in registration order. */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : Item.field_150901_e.standInValues()) item.func_150895_a(this, items);
    }
}
