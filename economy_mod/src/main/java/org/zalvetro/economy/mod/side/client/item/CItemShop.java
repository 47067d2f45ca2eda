/*
 * Subclass of ItemShop that only passes its block up to ItemShop.
 */
package org.zalvetro.economy.mod.side.client.item;

import net.minecraft.block.Block;

import org.zalvetro.economy.mod.common.item.ItemShop;

public class CItemShop extends ItemShop {

    public CItemShop(Block block) {
        super(block);
    }
}
