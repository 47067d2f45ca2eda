/*
 * Holds one shop block's state in the world: 21 item slots plus the owner, ShopType, price,
 * transaction count, limit and commission settings, and the item lock flag. func_189515_b writes
 * all of these to a tag and func_145839_a reads them back. The network update uses the same pair,
 * so the client rebuilds its copy from the full saved tag. Automation reaches the items only
 * through the single SidedInvWrapper in wrapper, which sees slots 0 to 17, accepts inserts there
 * and refuses extraction, while the sold and barter items sit in slots 19 and 20.
 */
package org.zalvetro.economy.mod.common.tileentity;

import javax.annotation.Nullable;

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
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.zalvetro.economy.mod.common.shop.ShopType;

public class TileEntityShop extends TileEntity implements ISidedInventory {
	protected static final String TAG_OWNER = "owner";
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
	 * Slots 18 to 20 are never offered to any side, so the sold and barter items in slots 19 and
	 * 20 stay out of reach of automation.
	 */
	public static final int[] AUTOMATION_SLOTS = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };

	private ShopType type;
	private String owner = "";
	private int price;
	private long transactions;
	/**
	 * Not saved; updateTotalCommission rebuilds it from commission, commissionEnabled and
	 * serverCommission on every read, so a value set through setTotalCommission lasts only until
	 * the next read.
	 */
	private int totalCommission;
	private int commission;
	private int serverCommission;
	private int limit;
	private boolean limitEnabled = false;
	private boolean commissionEnabled = false;
	private boolean itemLocked = false;
	
	/**
	 * Fixed at 21 slots: 0 to 17 for automation, and 19 and 20 for the items used by getSoldItem
	 * and getBarterItem.
	 */
	protected final NonNullList<ItemStack> items;

	public TileEntityShop() {
		// Every slot starts as ItemStack.field_190927_a, the same constant that func_70304_b puts
		// into an emptied slot.
		this.items = NonNullList.<ItemStack>func_191197_a(21, ItemStack.field_190927_a);
	}

	/**
	 * Needs field_145850_b to be set, because it reads the block state at func_174877_v() and
	 * passes that same state back as both state arguments with flag 3.
	 */
	public void markBlockForUpdate() {
		func_70296_d();
		IBlockState iblockstate = this.field_145850_b.func_180495_p(func_174877_v());
		this.field_145850_b.func_184138_a(func_174877_v(), iblockstate, iblockstate, 3);
	}

	public boolean hasType() {
		// False until setType runs or a tag is read; getType then returns null, and getSoldItem
		// falls back to slot 19.
		return this.type != null;
	}

	public ShopType getType() {
		return this.type;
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

	/**
	 * Keeps the price between 1 and 99999: setPrice(0) stores 1 and setPrice(150000) stores 99999.
	 */
	public void setPrice(int price) {
		this.price = Math.max(1, Math.min(99999, price)); // validate
	}

	/**
	 * Sets the price without clamping it.
	 */
	public void setPriceRaw(int price) {
		this.price = price;
	}

	public long getTransactions() {
		return this.transactions;
	}

	public void setTransactions(long transactions) {
		this.transactions = transactions;
	}

	public int getTotalCommission() {
		return this.totalCommission;
	}

	/**
	 * Overwritten the next time updateTotalCommission runs, which happens only inside
	 * func_145839_a.
	 */
	public void setTotalCommission(int totalCommission) {
		this.totalCommission = totalCommission;
	}

	public int getCommission() {
		return this.commission;
	}

	/**
	 * Range 0 to 99999, so unlike setPrice it allows zero; totalCommission is not rebuilt here.
	 */
	public void setCommission(int commission) {
		this.commission = Math.max(0, Math.min(99999, commission)); // validate
	}

	public int getServerCommission() {
		return this.serverCommission;
	}

	/**
	 * Not clamped: a negative value is kept and saved, but updateTotalCommission leaves it out of
	 * the total.
	 */
	public void setServerCommission(int serverCommission) {
		this.serverCommission = serverCommission;
	}

	public int getLimit() {
		return this.limit;
	}

	/**
	 * Only the lower bound is enforced: setLimit(-5) stores 0, and large values pass unchanged.
	 */
	public void setLimit(int limit) {
		this.limit = Math.max(0, limit);
	}

	public boolean isLimitEnabled() {
		return this.limitEnabled;
	}

	public void setLimitEnabled(boolean limitEnabled) {
		this.limitEnabled = limitEnabled;
	}

	public boolean isCommissionEnabled() {
		return this.commissionEnabled;
	}

	public void setCommissionEnabled(boolean commissionEnabled) {
		this.commissionEnabled = commissionEnabled;
	}

	public boolean isItemLocked() {
		return this.itemLocked;
	}

	public void setItemLocked(boolean itemLocked) {
		this.itemLocked = itemLocked;
	}

	/**
	 * A BARTER shop sells from slot 20 and takes the traded item in slot 19; any other type, or no
	 * type at all, sells from slot 19.
	 */
	public ItemStack getSoldItem() {
		return func_70301_a(this.getType() == ShopType.BARTER ? 20 : 19);
	}

	public ItemStack getBarterItem() {
		return func_70301_a(19);
	}

	@Override
	public void func_145839_a(NBTTagCompound compound) {
		// Clearing the slots before ItemStackHelper.func_191283_b fills them means a slot missing
		// from the tag ends up empty instead of keeping its old stack, which matters when an
		// update packet lands on an existing tile.
		super.func_145839_a(compound);
		this.func_174888_l();
		ItemStackHelper.func_191283_b(compound, this.items);

		this.owner = compound.func_74779_i(TAG_OWNER);
		// The type is stored as its ordinal byte, so the order of the ShopType constants is part
		// of the saved format, and a byte outside the range of values() throws here.
		this.type = ShopType.values()[compound.func_74771_c(TAG_TYPE)];
		// Price and commission are assigned directly, so stored values bypass the clamping in
		// setPrice and setCommission.
		this.price = compound.func_74762_e(TAG_PRICE);
		this.transactions = compound.func_74763_f(TAG_TRANSACTIONS);
		this.limit = compound.func_74762_e(TAG_LIMIT_VALUE);
		this.limitEnabled = compound.func_74767_n(TAG_LIMIT_STATE);
		this.commission = compound.func_74762_e(TAG_SHOP_COMMISSION_VALUE);
		this.commissionEnabled = compound.func_74767_n(TAG_SHOP_COMMISSION_STATE);
		this.serverCommission = compound.func_74762_e(TAG_SERVER_COMMISSION_VALUE);
		this.itemLocked = compound.func_74767_n(TAG_ITEM_LOCK);
		// Must come after the commission fields are read, because the total is derived from them
		// and not stored.
		updateTotalCommission();
	}

	/**
	 * Rebuilds the total commission from the shop's and the server's parts.
	 */
	protected void updateTotalCommission() {
		// For example, shop commission 5 (enabled) plus server commission 2 gives 7. With the shop
		// commission disabled the total is 2, and a negative part is left out. The sum stays at
		// Integer.MAX_VALUE at most.
		this.totalCommission = 0;
		if (this.commission >= 0 && this.commissionEnabled)
			this.totalCommission = this.commission;
		if (this.serverCommission >= 0)
			this.totalCommission = (int) Math.min(Integer.MAX_VALUE, (long) this.totalCommission + this.serverCommission);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound) {
		super.func_189515_b(compound);
		ItemStackHelper.func_191282_a(compound, this.items);

		compound.func_74778_a(TAG_OWNER, this.owner);
		// type must be set before saving, since its ordinal is taken here.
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
		// Builds a fresh tag through func_189515_b, so this data carries every saved field and all
		// 21 slots.
		return func_189515_b(new NBTTagCompound());
	}

	@Override
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
		// Runs func_145839_a on the received tag, which clears and refills the slots and
		// recomputes totalCommission, replacing the client's whole state.
		func_145839_a(pkt.func_148857_g());
	}
	
	@Override
	public int func_70302_i_() {
		return items.size();
	}

	@Override
	public boolean func_191420_l() {
		// Returns false at the first stack for which func_190926_b is false, and true only when
		// all 21 slots pass.
		for (ItemStack itemstack : this.items)
			if (!itemstack.func_190926_b())
				return false;

		return true;
	}

	@Override
	public ItemStack func_70301_a(int index) {
		return this.items.get(index);
	}

	@Override
	public ItemStack func_70298_a(int index, int count) {
		
		this.func_70296_d();
		ItemStack itemstack = this.func_70301_a(index);

		// An empty slot returns the shared empty constant without touching the list; otherwise the
		// split is left to ItemStackHelper.func_188382_a.
		if (itemstack.func_190926_b()) {
			return ItemStack.field_190927_a;
		} else {
			return ItemStackHelper.func_188382_a(this.items, index, count);
		}
	}

	@Override
	public ItemStack func_70304_b(int index) {
		
		this.func_70296_d();
		// List.set returns the previous element, so the caller gets what was in the slot while the
		// slot becomes empty.
		return this.items.set(index, ItemStack.field_190927_a);
	}

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		
		this.func_70296_d();
		// Stores the stack as given, with no check against func_70297_j_ or func_94041_b.
		this.items.set(index, stack);
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Fails if the tile at field_174879_c is no longer this one; otherwise the player's
		// func_174818_b value for this position must be at most 64.0.
		if (this.field_145850_b.func_175625_s(this.field_174879_c) != this)
			return false;
		else
			return player.func_174818_b(this.field_174879_c) <= 64.0D;
	}

	@Override
	public void func_174889_b(EntityPlayer player) {
	}

	@Override
	public void func_174886_c(EntityPlayer player) {
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack) {
		// Any stack is accepted in any slot.
		return true;
	}

	@Override
	public int func_174887_a_(int id) {
		return 0;
	}

	@Override
	public void func_174885_b(int id, int value) {
	}

	@Override
	public int func_174890_g() {
		return 0;
	}

	@Override
	public void func_174888_l() {
		this.items.clear();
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
		// Returns the same array for every side, null included, so all faces share slots 0 to 17.
		return AUTOMATION_SLOTS;
	}

	/**
	 * Built during field initialization, before the constructor body assigns items and before any
	 * subclass fields are set, so an override of createInventoryHandler must not read either of
	 * them.
	 */
	private final IItemHandler wrapper = createInventoryHandler();

	/**
	 * Factory method for creating the shop's internal inventory handler.
	 * By default a {@link SidedInvWrapper} is used, which keeps to the slots and insert and
	 * extract rules of func_180463_a, func_180462_a and func_180461_b. Subclasses may
	 * override this to provide their own implementation.
	 *
	 * @return a new {@link IItemHandler} instance
	 */
	protected IItemHandler createInventoryHandler() {
		return new SidedInvWrapper(this, null);
	}

	@Nullable
	@Override
	public <T> T getCapability(Capability<T> cap, @Nullable EnumFacing face) {
		if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
			// One handler serves every face, and it covers only the list returned per side.
			return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(this.wrapper);
		} else {
			return super.getCapability(cap, face);
		}
	}

	@Override
	public boolean hasCapability(Capability<?> cap, @Nullable EnumFacing face) {
		// True for every face, null included, which matches getCapability.
		if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return true;
		return super.hasCapability(cap, face);
	}

	@Override
	public boolean func_180462_a(int index, ItemStack itemStackIn, EnumFacing direction) {
		// Through the SidedInvWrapper, any stack may be inserted into slots 0 to 17 from any
		// direction.
		return true;
	}

	@Override
	public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
		// Extraction is refused for every slot and direction, so the handler can add items but
		// never remove them.
		return false;
	}
	
	/**
	 * Hook for subclasses; does nothing by default.
	 * @param playerIn
	 */
	public void onExecute(EntityPlayer playerIn) {}

	@SideOnly(Side.CLIENT)
	public AxisAlignedBB getRenderBoundingBox() {
		// Marked client only; both corners start at func_174877_v() before func_72317_d and
		// func_186662_g are applied.
		return new AxisAlignedBB(this.func_174877_v(), this.func_174877_v()).func_72317_d(0.5, 0.4375, 0.5).func_186662_g(0.375);
	}
}
