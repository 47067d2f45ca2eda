// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    public Block func_179223_d() {
        return field_150939_a;
    }

    /** Places the held stack's block beside the clicked face: state from the damage, its tile, then onBlockPlacedBy. */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.FAIL;
        // Unlike the host, always places beside the clicked face and checks neither for a
        // replaceable clicked block, the player's edit rights, nor room for the block.
        BlockPos target = pos.func_177972_a(facing);
        IBlockState state = field_150939_a.func_176203_a(func_77647_b(stack.func_77960_j()));
        world.func_180501_a(target, state, 11);
        field_150939_a.func_180633_a(world, target, state, player, stack);
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (tab == func_77640_w()) field_150939_a.func_149666_a(tab, items);
    }
}
