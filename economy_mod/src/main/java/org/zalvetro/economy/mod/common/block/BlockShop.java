/*
 * Shop block whose state holds a single model property taken from ShopModelBase, stored in
 * metadata as the enum ordinal. Each instance is bound to one ShopType and a tile entity class
 * chosen by Proxy, and it creates that tile with the type filled in. The creative list offers one
 * stack per model, and the two sound events declared here are registered by Proxy.
 */
package org.zalvetro.economy.mod.common.block;

import javax.annotation.Nullable;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.shop.ShopModelBase;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

public class BlockShop extends BlockContainer {

    /**
     * Static so Proxy.onSoundRegistration can register them without a block instance.
     */
    public static final SoundEvent SOUND_BUY = new SoundEvent(new ResourceLocation(EconomyMod.MODID, "buy"))
            .setRegistryName(EconomyMod.MODID, "buy");
    public static final SoundEvent SOUND_FORBIDDEN = new SoundEvent(new ResourceLocation(EconomyMod.MODID, "forbidden"))
            .setRegistryName(EconomyMod.MODID, "forbidden");

    /**
     * Spans x and z from 0.0625 to 0.9375, leaving a 1/16 margin on each side, and rises only to
     * 0.9375 instead of the full 1.0 height of SHOP_AABB.
     */
    protected static final AxisAlignedBB SHOP_COLLISION_AABB = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.9375D, 0.9375D);
    protected static final AxisAlignedBB SHOP_AABB = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 1.0D, 0.9375D);
    public static final PropertyEnum<ShopModelBase> MODEL_BASE = PropertyEnum.func_177709_a("model", ShopModelBase.class);

    /**
     * Fixed per instance, since Proxy builds one block per ShopType.
     */
    private final ShopType type;
    private final Class<? extends TileEntityShop> tileClass;

    public BlockShop(ShopType type, Class<? extends TileEntityShop> tileClass) {
        super(Material.field_151592_s);

        this.type = type;
        this.tileClass = tileClass;
        func_149711_c(0.3F);
        func_149752_b(Float.MAX_VALUE);
        func_149672_a(SoundType.field_185853_f);
        func_149722_s();
    }

    public ShopType getType() {
        return type;
    }

    public Class<? extends TileEntityShop> getTileClass() {
        return tileClass;
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) {
        return SHOP_COLLISION_AABB;
    }


    @Override
    public IBlockState func_176203_a(int meta) {
        // The reverse conversion below stores the ordinal, so getByMeta must map each ordinal back
        // to the same constant for the round trip to hold.
        return this.func_176223_P().func_177226_a(MODEL_BASE, ShopModelBase.getByMeta(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(MODEL_BASE).ordinal();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, MODEL_BASE);
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public void func_149666_a(CreativeTabs itemIn, NonNullList<ItemStack> items) {
        for (ShopModelBase modelBase : ShopModelBase.values()) {
            // Stack damage equals the model ordinal, which ItemShop returns unchanged.
            items.add(new ItemStack(this, 1, modelBase.ordinal()));
        }
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        // Uses reflection, so the tile class needs a public no-argument constructor; any failure
        // is printed and null is returned.
        try {
            TileEntityShop tile = tileClass.newInstance();
            tile.setType(type);
            // Every new tile starts with the literal owner "%UNKNOWN%" until something else sets
            // it.
            tile.setOwner("%UNKNOWN%");

            return tile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
