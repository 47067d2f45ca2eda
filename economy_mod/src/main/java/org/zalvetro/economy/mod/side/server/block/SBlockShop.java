/*
 * Server-side shop block that records the owner on placement and routes right-clicks. Placement
 * stores the placer's name in the tile entity and sends the shop to clients. A right-click
 * compares the clicker's name with that owner: the owner gets GUI id 0, and anyone else runs a
 * trade through the tile entity's onExecute.
 */
package org.zalvetro.economy.mod.side.server.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

/**
 * The placing player owns the shop. The owner's right-click opens the settings screen; anyone
 * else's trades.
 */
public class SBlockShop extends BlockShop {

    public SBlockShop(ShopType type, Class<? extends TileEntityShop> tileClass) {
        super(type, tileClass);
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity tileEntity = world.func_175625_s(pos);
        // Only a player sets the owner; a shop placed by any other entity keeps whatever owner its
        // tile entity already had.
        if (tileEntity instanceof TileEntityShop && placer instanceof EntityPlayer) {
            ((TileEntityShop) tileEntity).setOwner(placer.func_70005_c_());
            ((TileEntityShop) tileEntity).markBlockForUpdate();
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity tileEntity = world.func_175625_s(pos);
        // On the client nothing is done, but true is still returned, so the click counts as
        // handled on both sides.
        if (!world.field_72995_K && tileEntity instanceof TileEntityShop) {
            TileEntityShop shop = (TileEntityShop) tileEntity;
            // The owner is matched by exact name string.
            if (shop.getOwner().equals(player.func_70005_c_())) {
                // On the server the proxy's getServerGuiElement answers this request with a
                // ContainerShop for the shop at this position.
                player.openGui(EconomyMod.getInstance(), 0, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            } else {
                shop.onExecute(player);
            }
        }
        return true;
    }
}
