/*
 * Block item for a shop block; the damage value passes through unchanged, keeping each creative
 * stack's model ordinal.
 */
package org.zalvetro.economy.mod.common.item;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class ItemShop extends ItemBlock {

    public ItemShop(Block block) {
        super(block);

        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage) {
        return damage;
    }

}
