// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.common.IRarity;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    /** The plain vanilla items the host registers. */
    public static final Item AIR = standInVanilla("air");

    static {
        // Only these six names and air are registered, so looking up any other vanilla item finds
        // nothing here, where the host registers every vanilla item.
        for (String name : new String[] {"stone", "diamond", "emerald", "gold_ingot", "iron_ingot", "apple"}) standInVanilla(name);
    }

    private int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private String unlocalizedName;
    private CreativeTabs tab;

    private static Item standInVanilla(String name) {
        Item item = new Item().func_77655_b(name).setRegistryName("minecraft", name);
        field_150901_e.func_82595_a(item.getRegistryName(), item);
        return item;
    }

    public static Item func_111206_d(String name) {
        // Tries the name alone; the host also falls back to reading the text as a numeric id.
        return field_150901_e.func_82594_a(new ResourceLocation(name));
    }

    public static Item func_150898_a(Block block) {
        for (Item item : field_150901_e.standInValues()) {
            if (item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == block) return item;
        }
        return AIR;
    }

    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    public Item func_77627_a(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public boolean func_77614_k() {
        return hasSubtypes;
    }

    public Item func_77656_e(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public Item setNoRepair() {
        // Ignores the call; in Forge this turns repair off for the item.
        return this;
    }

    public int func_77647_b(int damage) {
        return 0;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return tab;
    }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (tab == func_77640_w()) items.add(new ItemStack(this));
    }

    public IRarity getForgeRarity(ItemStack stack) {
        return EnumRarity.COMMON;
    }
}
