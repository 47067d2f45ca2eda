package org.zalvetro.economy.mod.side.client.tileentity;

import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

public class CTileEntityShop extends TileEntityShop {

    // Squared distance beyond which the shop is no longer rendered.
    @Override
    public double func_145833_n() {
        // 256 is 16 squared, so shops render up to 16 blocks away.
        return 256;
    }
}
