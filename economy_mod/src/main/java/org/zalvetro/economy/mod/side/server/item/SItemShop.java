/*
 * Subclass of ItemShop that only passes its block up to ItemShop.
 */
package org.zalvetro.economy.mod.side.server.item;

import net.minecraft.block.Block;

import org.zalvetro.economy.mod.common.item.ItemShop;

public class SItemShop extends ItemShop {

    public SItemShop(Block block) {
        super(block);
    }
}
