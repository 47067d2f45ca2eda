/*
 * Client-side shop block that passes its shop type and tile entity class to BlockShop and adds no
 * behaviour of its own.
 */
package org.zalvetro.economy.mod.side.client.block;

import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

public class CBlockShop extends BlockShop {

    public CBlockShop(ShopType type, Class<? extends TileEntityShop> tileClass) {
        super(type, tileClass);
    }
}
