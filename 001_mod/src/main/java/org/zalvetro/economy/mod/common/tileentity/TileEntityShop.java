/*
 * Keeps a shop block's 21-stack inventory together with its owner, type, price, limit, commission,
 * item lock and transaction count, and converts all of them to and from an NBT compound.
 * func_189515_b writes the tag and func_145839_a reads it back. The client update path reuses the
 * same pair: func_189517_E_ builds the full tag and onDataPacket feeds it to func_145839_a. The
 * setters clamp price, commission and limit, but loading assigns the fields directly and then
 * rebuilds totalCommission, which is never written to the tag.
 */
package org.zalvetro.economy.mod.common.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;

import org.zalvetro.economy.mod.common.shop.ShopType;

/**
 * Shop block entity with 21 item slots plus its shop settings. Every setting is saved under the
 * NBT keys below in func_189515_b and read back in func_145839_a.
 */
public class TileEntityShop extends TileEntity implements ISidedInventory {
	/**
	 * Changing any of these key strings means tags saved under the old key no longer supply that
	 * setting.
	 */
	protected static final String TAG_OWNER = "owner";
	/**
	 * The type is stored as its ordinal in a single byte, so the order of the ShopType constants
	 * is part of the saved format.
	 */
	protected static final String TAG_TYPE = "shop_type";
	protected static final String TAG_PRICE = "price";
	protected static final String TAG_TRANSACTIONS = "transactions";
	
	protected static final String TAG_LIMIT_VALUE = "limit_value";
	protected static final String TAG_LIMIT_STATE = "limit_state";
	
	protected static final String TAG_SHOP_COMMISSION_VALUE = "commission_value";
	protected static final String TAG_SHOP_COMMISSION_STATE = "commission_state";
	
	protected static final String TAG_SERVER_COMMISSION_VALUE = "commission_server";
	
	protected static final String TAG_ITEM_LOCK = "item_lock";
	
	/**
	 * One shared zero-length array, returned by func_180463_a for every side.
	 */
	public static final int[] EMPTY_SLOTS = new int[0];
	
	private ShopType type;
	private String owner = "";
	private int price;
	private long transactions;
	/**
	 * Derived value with no tag of its own; only func_145839_a recomputes it, and the commission
	 * setters leave it unchanged.
	 */
	private int totalCommission;
	private int commission;
	private int serverCommission;
	
	private int limit;

	private boolean limitEnabled = false;
	private boolean commissionEnabled = false;
	private boolean itemLocked = false;
	
	/**
	 * Indexes run from 0 to 20, and getSoldItem and getBarterItem read the last two.
	 */
	protected final NonNullList<ItemStack> items = NonNullList.<ItemStack>func_191197_a(21, ItemStack.field_190927_a);
	
	/**
	 * Calls func_70296_d, then passes the current block state as both the old and the new state to
	 * func_184138_a with flag 3.
	 */
	public void markBlockForUpdate() {
        func_70296_d();
		final IBlockState iblockstate = field_145850_b.func_180495_p(func_174877_v());
        field_145850_b.func_184138_a(func_174877_v(), iblockstate, iblockstate, 3);
    }
	
	public boolean hasType() {
		return type != null;
	}
	
	public ShopType getType() {
		return type;
	}
	
	public void setType(ShopType type) {
		this.type = type;
	}
	
	public String getOwner() {
		return this.owner;
	}
	
	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public int getPrice() {
		return this.price;
	}
	
	public void setPrice(int price) {
		// Clamps to 1..99999, so 0 becomes 1 and 123456 becomes 99999.
		this.price = Math.max(1, Math.min(99999, price));
	}
	
	public long getTransactions() {
		return transactions;
	}
	
	public void setTransactions(long transactions) {
		this.transactions = transactions;
	}
	
	public int getTotalCommission() {
		return totalCommission;
	}
	
	public void setTotalCommission(int totalCommission) {
		this.totalCommission = totalCommission;
	}
	
	public int getCommission() {
		return commission;
	}
	
	public void setCommission(int commission) {
		// Clamps to 0..99999, so -4 becomes 0.
		this.commission = Math.max(0, Math.min(99999, commission));
	}
	
	public int getServerCommission() {
		return serverCommission;
	}
	
	public void setServerCommission(int serverCommission) {
		// Unlike setCommission, this setter stores the value without clamping.
		this.serverCommission = serverCommission;
	}
	
	public int getLimit() {
		return limit;
	}
	
	public void setLimit(int limit) {
		// Has only a lower bound, so -3 becomes 0 and any positive int is kept.
		this.limit = Math.max(0, limit);
	}
	
	public boolean isLimitEnabled() {
		return limitEnabled;
	}
	
	public void setLimitEnabled(boolean limitEnabled) {
		this.limitEnabled = limitEnabled;
	}
	
	public boolean isCommissionEnabled() {
		return commissionEnabled;
	}
	
	public void setCommissionEnabled(boolean commissionEnabled) {
		this.commissionEnabled = commissionEnabled;
	}
	
	public boolean isItemLocked() {
		return itemLocked;
	}
	
	public void setItemLocked(boolean itemLocked) {
		this.itemLocked = itemLocked;
	}
	
	public ItemStack getSoldItem() {
		// In BARTER shops the sold item is in slot 20 and slot 19 is what getBarterItem returns;
		// other types sell from slot 19.
		return func_70301_a(getType() == ShopType.BARTER ? 20 : 19);
	}
	
	public ItemStack getBarterItem() {
		return func_70301_a(19);
	}
	
	@Override
	public void func_145839_a(NBTTagCompound compound) {
		super.func_145839_a(compound);
		// Empties every slot before the helper reads the item list, so no stack from before the
		// load survives this call.
		func_174888_l();
		ItemStackHelper.func_191283_b(compound, this.items);
		this.owner = compound.func_74779_i(TAG_OWNER);
		// Indexes values() with the stored byte, which matches the ordinal written in
		// func_189515_b.
		this.type = ShopType.values()[compound.func_74771_c(TAG_TYPE)];
		// This line and the ones below assign the stored numbers directly, without the clamping
		// that setPrice, setCommission and setLimit apply.
		this.price = compound.func_74762_e(TAG_PRICE);
		this.transactions = compound.func_74763_f(TAG_TRANSACTIONS);
		this.limit = compound.func_74762_e(TAG_LIMIT_VALUE);
		this.limitEnabled = compound.func_74767_n(TAG_LIMIT_STATE);
		this.commission = compound.func_74762_e(TAG_SHOP_COMMISSION_VALUE);
		this.commissionEnabled = compound.func_74767_n(TAG_SHOP_COMMISSION_STATE);
		this.serverCommission = compound.func_74762_e(TAG_SERVER_COMMISSION_VALUE);
		this.itemLocked = compound.func_74767_n(TAG_ITEM_LOCK);
		this.totalCommission = 0;
		
		// For example, commission 5 with commission enabled and server commission 2 gives 7; with
		// commission disabled the total is 2.
		if(commission >= 0 && commissionEnabled)
			totalCommission = commission;
		
		if(serverCommission >= 0)
			totalCommission += serverCommission;
	}
	
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound) {
		super.func_189515_b(compound);
		ItemStackHelper.func_191282_a(compound, this.items);
		compound.func_74778_a(TAG_OWNER, this.owner);
		// Requires type to be set, because its ordinal is written here.
		compound.func_74774_a(TAG_TYPE, (byte) this.type.ordinal());
		compound.func_74768_a(TAG_PRICE, this.price);
		compound.func_74772_a(TAG_TRANSACTIONS, this.transactions);
		compound.func_74768_a(TAG_LIMIT_VALUE, this.limit);
		compound.func_74757_a(TAG_LIMIT_STATE, this.limitEnabled);
		compound.func_74768_a(TAG_SHOP_COMMISSION_VALUE, this.commission);
		compound.func_74757_a(TAG_SHOP_COMMISSION_STATE, this.commissionEnabled);
		compound.func_74768_a(TAG_SERVER_COMMISSION_VALUE, this.serverCommission);
		compound.func_74757_a(TAG_ITEM_LOCK, this.itemLocked);
		return compound;
	}
	
	@Override
	public SPacketUpdateTileEntity func_189518_D_() {
		// The update packet carries the whole tag, so clients see the owner, items and settings.
		return new SPacketUpdateTileEntity(func_174877_v(), 0, func_189517_E_());
	}
	
	@Override
	public NBTTagCompound func_189517_E_() {
		// Builds a fresh compound holding every item and setting, which the update packet then
		// carries.
		return func_189515_b(new NBTTagCompound());
	}
	
	@Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Reloads the whole state from the packet's tag, so the client's items are cleared and
        // replaced and every setting is overwritten.
        func_145839_a(pkt.func_148857_g());
    }
	
	@Override
	public int func_70302_i_() {
		return items.size();
	}

	@Override
	public boolean func_191420_l() {
		for (ItemStack itemstack : items) {
			if (!itemstack.func_190926_b()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack func_70301_a(int index) {
		return items.get(index);
	}

	@Override
	public ItemStack func_70298_a(int index, int count) {
		ItemStack itemstack = func_70301_a(index);
		// An empty slot returns the empty stack without calling the split helper.
		return itemstack.func_190926_b() ? ItemStack.field_190927_a : ItemStackHelper.func_188382_a(items, index, count);
	}

	@Override
	public ItemStack func_70304_b(int index) {
		// List.set hands back the stack that was in the slot and leaves the empty stack in its
		// place.
		return items.set(index, ItemStack.field_190927_a);
	}

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		items.set(index, stack);
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Passes only when the tile entity at this position is still this instance and the
		// player's func_174818_b value to the position is at most 64.
		return this.field_145850_b.func_175625_s(this.field_174879_c) != this ? false : player.func_174818_b(this.field_174879_c) <= 64.0D;
	}

	@Override
	public void func_174889_b(EntityPlayer player) {}

	@Override
	public void func_174886_c(EntityPlayer player) {}

	@Override
	public boolean func_94041_b(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int func_174887_a_(int id) {
		return 0;
	}

	@Override
	public void func_174885_b(int id, int value) {}

	@Override
	public int func_174890_g() {
		return 0;
	}

	@Override
	public void func_174888_l() {
		items.clear();
	}

	@Override
	public String func_70005_c_() {
		return "EconomyMod Shop";
	}
	
	@Override
	public boolean func_145818_k_() {
		return true;
	}
	
	@Override
	public int[] func_180463_a(EnumFacing side) {
		// No side gets any slot index.
		return EMPTY_SLOTS;
	}
	
	@Override
	public boolean func_180462_a(int index, ItemStack itemStackIn, EnumFacing direction) {
		return true;
	}

	@Override
	public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
		return false;
	}
	
	public void onExecute(EntityPlayer playerIn) {
		
	}
}
