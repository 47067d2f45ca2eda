/*
 * Builds the slot layout of a shop's screen for one shop tile entity, which also decides who may
 * keep it open. Slots are added in a fixed order, so container indices follow it: 18 storage
 * slots, sample slot 19, slot 20 only in a barter shop, then 27 main-inventory slots and 9 hotbar
 * slots. In a barter shop the extra slot moves every player slot up by one container index.
 * Shift-clicks are refused, and closing on the server sends the shop out again.
 */
package org.zalvetro.economy.mod.common.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

/**
 * The shop's storage (slots 0 to 17), its sample slot 19 (and 20 in a barter shop), then the
 * player's inventory.
 */
public class ContainerShop extends Container {
    private final TileEntityShop tileEntity;

    public ContainerShop(InventoryPlayer playerInventory, TileEntityShop tileEntity) {
        this.tileEntity = tileEntity;

        // Storage is a 6-by-3 grid of 18-pixel cells; for example i = 7 falls in column 1, row 1,
        // at x 80 and y 36.
        for (int i = 0; i < 18; i++) {
            func_75146_a(new Slot(tileEntity, i, 62 + (i % 6) * 18, 18 + (i / 6) * 18));
        }
        // Shop inventory index 18 gets no slot, so container index 18 holds the sample at shop
        // index 19.
        func_75146_a(new Slot(tileEntity, 19, 8, 36));
        if (tileEntity.getType() == ShopType.BARTER) {
            func_75146_a(new Slot(tileEntity, 20, 44, 36));
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player indices 9 to 35 are the three main rows; row 1, column 0 is index 18 at y
                // 102.
                func_75146_a(new Slot(playerInventory, 9 + row * 9 + column, 8 + column * 18, 84 + row * 18));
            }
        }
        // Player indices 0 to 8, the hotbar, sit in a separate row at y 142.
        for (int column = 0; column < 9; column++) {
            func_75146_a(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    public TileEntityShop getTileEntity() {
        return tileEntity;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tileEntity.func_70300_a(player);
    }

    /**
     * Shift-clicks move nothing.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * On the server, closing sends the shop to clients, so other players see its items.
     */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        if (!player.field_70170_p.field_72995_K) {
            tileEntity.markBlockForUpdate();
        }
    }
}
