package org.zalvetro.economy.mod.common.shop;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;

/**
 * The wood a shop's case is made of. BlockShop stores the ordinal as block meta.
 */
public enum ShopModelBase implements IStringSerializable {
    OAK,
    SPRUCE,
    BIRCH,
    JUNGLE,
    ACACIA,
    DARK_OAK;

    public static ShopModelBase getByMeta(int meta) {
        return values()[meta % values().length];
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase(Locale.ROOT);
    }
}
