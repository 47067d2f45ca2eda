// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, damage);
    }

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        this(Item.func_150898_a(block), count, damage);
    }

    public ItemStack(NBTTagCompound compound) {
        this(Item.field_150901_e.func_82594_a(new ResourceLocation(compound.func_74779_i("id"))), compound.func_74771_c("Count"), compound.func_74765_d("Damage"));
        if (compound.func_150297_b("tag", 10)) this.tag = compound.func_74775_l("tag").func_74737_b();
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Item.AIR || count <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Item.AIR : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        func_190920_e(count + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    public int func_77952_i() {
        return damage;
    }

    public int func_77960_j() {
        return damage;
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        ResourceLocation name = Item.field_150901_e.func_177774_c(func_77973_b());
        compound.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        compound.func_74774_a("Count", (byte) count);
        compound.func_74777_a("Damage", (short) damage);
        if (tag != null) compound.func_74782_a("tag", tag.func_74737_b());
        return compound;
    }

    public String func_82833_r() {
        // Ignores a custom name stored under display in the tag, which the host shows in place of
        // the translated name.
        return func_77973_b().func_77653_i(this);
    }

    public ITextComponent func_151000_E() {
        // Plain text only; the host's version also carries a hover event showing the item and the
        // rarity colour.
        return new TextComponentString("[" + func_82833_r() + "]");
    }

    public List<String> func_82840_a(EntityPlayer player, ITooltipFlag flag) {
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        return lines;
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        // Two empty stacks match here; the host matches them only when they are the same object.
        return a.func_77973_b() == b.func_77973_b() && a.damage == b.damage;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        // An empty stack and an untagged one match here, where the host says false.
        return Objects.equals(a.func_190926_b() ? null : a.tag, b.func_190926_b() ? null : b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return a.func_190926_b() && b.func_190926_b()
                || a.func_190916_E() == b.func_190916_E() && func_179545_c(a, b) && func_77970_a(a, b);
    }

    @Override
    public String toString() {
        return func_190916_E() + "x" + func_77973_b().func_77658_a() + "@" + damage;
    }
}
