/*
 * Wrench item defined only by its constructor settings; Proxy builds it from the sided subclass.
 */
package org.zalvetro.economy.mod.common.item;

import net.minecraft.item.Item;

public class ItemWrench extends Item {

    public ItemWrench() {
        func_77625_d(1);
        func_77627_a(false);
        setNoRepair();
        func_77656_e(10);
    }

}
