/*
 * Computes the lowest price a shop may charge for an item stack, from limits read out of the mod
 * config. The two instances, buy and sell, each hold a per-pack price and an optional pack size,
 * keyed by the lowercased item name or by name plus damage. load fills them, and getMinimumPrice
 * scales the per-pack price by the number of packs a stack spans. The static helpers return 0
 * while the commission flag is set.
 */
package org.zalvetro.economy.mod.common;

import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Property;

import org.zalvetro.economy.mod.common.shop.ShopType;

public class ItemPriceLimiter {
	private final TObjectIntHashMap<String> minimalPricesById = new TObjectIntHashMap<>();
	private final TObjectIntHashMap<String> minimalPricesCountById = new TObjectIntHashMap<>();
	private int defaultMinPrice;

	public static final ItemPriceLimiter buy = new ItemPriceLimiter();
	public static final ItemPriceLimiter sell = new ItemPriceLimiter();

	/**
	 * Sell minimum of the sold stack minus buy minimum of the barter stack, floored at 0: a sold
	 * minimum of 80 and a barter minimum of 50 give 30, while 80 and 100 give 0.
	 */
	public static int getMinimumCommission(ItemStack barter, ItemStack sold) {
		if (PriceCommission.isCommissionDisabled()) return 0;

		int minimumCommission = 0;
		minimumCommission -= buy.getMinimumPrice(barter);
		minimumCommission += sell.getMinimumPrice(sold);
		minimumCommission = Math.max(0, minimumCommission);
		return minimumCommission;
	}

	public static int getMinimumPrice(final ShopType type, final ItemStack sold) {
		if (PriceCommission.isCommissionDisabled()) return 0;
		return (type == ShopType.BUY ? buy : sell).getMinimumPrice(sold);
	}

	public static String getStackName(final ItemStack stack) {
		return Objects.requireNonNull(Item.field_150901_e.func_177774_c(stack.func_77973_b())).toString().toLowerCase(Locale.ROOT);
	}

	public static String getStackNameWithDamage(final String name, final int damage) {
		return String.format("%s:%d", name, damage).toLowerCase();
	}

	/**
	 * A damage-specific pack size wins over the plain name; with neither configured, each item is
	 * its own pack.
	 */
	public int getMinimalPricePackSize(final String name, final String nameWithDamage) {
		if (minimalPricesCountById.containsKey(nameWithDamage)) {
			return minimalPricesCountById.get(nameWithDamage);
		} else if (minimalPricesCountById.containsKey(name)) {
			return minimalPricesCountById.get(name);
		} else {
			return 1;
		}
	}

	/**
	 * Absent entries read as 0 from the Trove map, so this is the largest of the default, name and
	 * name:damage values: default 5, name 10 and name:3 20 give 20, so an entry can only raise the
	 * floor.
	 */
	public int getMinimalPricePerPack(final String name, final String nameWithDamage) {
		int price = defaultMinPrice;
		price = Math.max(minimalPricesById.get(name), price);
		price = Math.max(minimalPricesById.get(nameWithDamage), price);
		return price;
	}

	public int getMinimumPrice(final ItemStack stack) {
		final String name = getStackName(stack);
		final String nameWithDamage = getStackNameWithDamage(name, stack.func_77952_i());
		final int pricePerPack = getMinimalPricePerPack(name, nameWithDamage);
		final int packSize = getMinimalPricePackSize(name, nameWithDamage);
		return calculateMinimalPrice(stack, pricePerPack, packSize);
	}

	/**
	 * Ceiling division of the value func_190916_E returns by packSize, so 10 with packs of 4
	 * counts as 3 packs; the product is taken as a long and capped at Integer.MAX_VALUE, so INF
	 * limits cannot wrap negative.
	 */
	public static int calculateMinimalPrice(final ItemStack stack, final int pricePerPack, final int packSize) {
		int tradeCount = (stack.func_190916_E() + packSize - 1) / packSize;
		return (int) Math.min(Integer.MAX_VALUE, (long) pricePerPack * tradeCount);
	}

	/**
	 * Plain keys under byId set a price directly, while each child category of byId gives a
	 * required price and an optional count for its own name; a missing byId aborts with an
	 * exception.
	 */
	public void load(final ConfigCategory limits) {
		defaultMinPrice = limits.get("default").getInt(0);
		ConfigCategory byId = null;
		for (ConfigCategory child : limits.getChildren()) {
			if (child.getName().equalsIgnoreCase("byId")) {
				byId = child;
				break;
			}
		}
		if (byId == null) {
			throw new RuntimeException(String.format("byId not found @%s", limits.getQualifiedName()));
		}
		for (String key : byId.keySet()) {
			putIntInto(minimalPricesById, key, byId, key);
		}
		for (ConfigCategory child : byId.getChildren()) {
			putIntInto(minimalPricesCountById, child.getName(), child, "count", true);
			putIntInto(minimalPricesById, child.getName(), child, "price");
		}
	}

	private void putIntInto(final TObjectIntHashMap<String> map, final String mapKey, final ConfigCategory category, final String configKey) {
		putIntInto(map, mapKey, category, configKey, false);
	}

	private void putIntInto(final TObjectIntHashMap<String> map, final String mapKey, final ConfigCategory category, final String configKey, final boolean optional) {
		final Property prop = category.get(configKey);
		if (prop == null) {
			if (optional) return;
			throw new RuntimeException(String.format("Value wasn't found: %s@%s", configKey, category.getQualifiedName()));
		}
		// INF passes this check and, as it does not parse as an int, getInt falls back to
		// Integer.MAX_VALUE.
		if (!prop.isIntValue() && !prop.getString().equals("INF"))
			throw new RuntimeException(String.format("Value isn't int: %s@%s", configKey, category.getQualifiedName()));
		final int limit = prop.getInt(Integer.MAX_VALUE);
		map.put(mapKey.toLowerCase(), limit);
	}
}
