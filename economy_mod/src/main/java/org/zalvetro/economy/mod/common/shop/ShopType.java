/*
 * Lists the three shop kinds; getByMeta wraps any metadata number onto them.
 */
package org.zalvetro.economy.mod.common.shop;

public enum ShopType {
	SELL,
	BUY,
	BARTER;
	
	public static ShopType getByMeta(int meta) {
		// For example, meta 4 gives 4 % 3 = 1, which is BUY.
		return values()[meta % values().length];
	}
}
