/*
 * Validates and carries out one trade each time a non-owner right-clicks the shop. onExecute first
 * applies the minimum price or barter commission, then chooses sample slots by shop type: a SELL
 * shop hands out slot 19, a BUY shop takes in slot 19, and a BARTER shop takes in 19 and hands out
 * 20. It checks every condition before any item or balance moves, then moves the items, pays,
 * counts the transaction, tells the customer and sends the shop out again. The helpers count,
 * room, remove and insert all match stacks against a sample lot by item, damage and tags.
 */
package org.zalvetro.economy.mod.side.server.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.ItemPriceLimiter;
import org.zalvetro.economy.mod.common.account.AccountManager;
import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.network.PacketItemMessage;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

/**
 * Carries out trades. A lot is the stack in a sample slot, count included. Stock is the storage
 * (slots 0 to 17) and, while the item is not locked, the sample slot of the item handed out.
 */
public class STileEntityShop extends TileEntityShop {

    @Override
    public void markBlockForUpdate() {
        // Minimums are applied before the parent sends the update, so the data clients receive
        // already includes them.
        applyMinimums();
        super.markBlockForUpdate();
    }

    /**
     * Before the shop goes out and before each trade, the price is raised to the minimum price,
     * or a barter shop's server commission set; both minimums are 0 while commission is disabled.
     */
    private void applyMinimums() {
        if (getType() == ShopType.BARTER) {
            setServerCommission(ItemPriceLimiter.getMinimumCommission(getBarterItem(), getSoldItem()));
        } else {
            final int minimumPrice = ItemPriceLimiter.getMinimumPrice(getType(), getSoldItem());
            // The price is only ever raised: with a minimum of 5, price 3 becomes 5 and price 8
            // stays 8.
            if (getPrice() < minimumPrice) {
                setPriceRaw(minimumPrice);
            }
        }

        // Runs after both branches, so a barter trade charges a total that includes the server
        // commission just set.
        updateTotalCommission();
    }

    @Override
    public void onExecute(EntityPlayer customer) {
        applyMinimums();
        final AccountManager accounts = EconomyMod.getProxy().getAccountManager();
        // -1 means the shop type has no slot in that direction.
        final int sampleTaken = getType() == ShopType.SELL ? -1 : 19;
        final int sampleGiven = getType() == ShopType.SELL ? 19 : getType() == ShopType.BARTER ? 20 : -1;
        // Copies are taken so the lot keeps its count while the real stacks, the sample slot among
        // them, shrink during removal.
        final ItemStack taken = sampleTaken < 0 ? ItemStack.field_190927_a : func_70301_a(sampleTaken).func_77946_l();
        final ItemStack given = sampleGiven < 0 ? ItemStack.field_190927_a : func_70301_a(sampleGiven).func_77946_l();
        // The new list holds the same stack objects, so shrinking them through stock also shrinks
        // the real storage.
        final List<ItemStack> stock = new ArrayList<>(this.items.subList(0, 18));
        // An unlocked sample is added last, so remove takes from storage before it touches the
        // sample.
        if (sampleGiven >= 0 && !isItemLocked()) {
            stock.add(func_70301_a(sampleGiven));
        }

        final String payer;
        final String payee;
        final int amount;
        // A SELL customer pays the owner the price, a BUY owner pays the customer, and a BARTER
        // customer pays the total commission with no payee.
        if (getType() == ShopType.SELL) {
            payer = customer.func_70005_c_();
            payee = getOwner();
            amount = getPrice();
        } else if (getType() == ShopType.BUY) {
            payer = getOwner();
            payee = customer.func_70005_c_();
            amount = getPrice();
        } else {
            payer = customer.func_70005_c_();
            payee = null;
            amount = getTotalCommission();
        }

        // Conditions are checked in order and short-circuit, and the debit comes last, so money
        // leaves the payer only when every other test has passed. In a direction with no slot the
        // lot is empty with count 0, so its count and room tests pass as 0 >= 0. For example,
        // limit 10 with 10 transactions already made refuses the trade, and a SELL shop selling 4
        // bread with 3 bread in storage and an unlocked sample counts 3 + 4 = 7, which is at least
        // 4.
        final boolean allowed = (sampleTaken < 0 || !taken.func_190926_b())
                && (sampleGiven < 0 || !given.func_190926_b())
                && !(isLimitEnabled() && getTransactions() >= getLimit())
                && count(stock, given) >= given.func_190916_E()
                && count(customer.field_71071_by.field_70462_a, taken) >= taken.func_190916_E()
                && room(this.items.subList(0, 18), taken) >= taken.func_190916_E()
                && (payee == null || amount > 0) // a SELL or BUY shop with price 0 is not set up
                && (amount <= 0 || accounts.getAccount(payer).decBalance(amount));

        // A refusal moves no items and no money, because the debit is the last test.
        if (!allowed) {
            playSound(BlockShop.SOUND_FORBIDDEN);
            return;
        }

        // Storage room for the taken lot was checked above, so insert places all of it.
        remove(customer.field_71071_by.field_70462_a, taken);
        insert(this.items, taken);
        // When storage holds too little, remove carries on into the unlocked sample slot.
        remove(stock, given);
        if (payee != null) {
            accounts.getAccount(payee).incBalance(amount);
        } else if (isCommissionEnabled() && getCommission() > 0) {
            // In a barter trade the owner receives only getCommission, and only when commission is
            // enabled and above zero; the customer paid getTotalCommission.
            accounts.getAccount(getOwner()).incBalance(getCommission());
        }

        // This count is what the limit test above compares against getLimit.
        setTransactions(getTransactions() + 1);
        playSound(BlockShop.SOUND_BUY);

        // For example, a SELL shop gives the key "message.shopBlock.sell".
        final String key = "message.shopBlock." + getType().name().toLowerCase();
        final PacketItemMessage message = getType() == ShopType.BARTER
                ? new PacketItemMessage(key, taken, given, amount)
                : new PacketItemMessage(key, getType() == ShopType.SELL ? given : taken, amount);
        // The message goes only to a server player; for any other customer nothing is sent.
        if (customer instanceof EntityPlayerMP) {
            EconomyMod.getProxy().getChannel().sendTo(message, (EntityPlayerMP) customer);
        }

        // The customer gets a fresh copy of the lot; whatever the inventory does not take is
        // dropped at the player as an item.
        if (!given.func_190926_b()) {
            final ItemStack handedOut = given.func_77946_l();
            if (!customer.field_71071_by.func_70441_a(handedOut)) {
                customer.func_71019_a(handedOut, false);
            }
        }

        // Sends the shop out again and applies the minimums once more.
        markBlockForUpdate();
    }

    private void playSound(SoundEvent sound) {
        // A null player makes the sound play for everyone nearby, the customer included.
        this.field_145850_b.func_184133_a(null, this.field_174879_c, sound, SoundCategory.BLOCKS, 1.0F, 1.0F);
    }

    private static boolean isLot(ItemStack stack, ItemStack lot) {
        // Empty stacks never match, so an empty lot counts 0 in every list.
        return !stack.func_190926_b() && ItemStack.func_179545_c(stack, lot) && ItemStack.func_77970_a(stack, lot);
    }

    private static int count(List<ItemStack> stacks, ItemStack lot) {
        int count = 0;
        for (ItemStack stack : stacks) {
            if (isLot(stack, lot)) count += stack.func_190916_E();
        }
        return count;
    }

    private int room(List<ItemStack> stacks, ItemStack lot) {
        if (lot.func_190926_b()) return 0;
        // Each slot is capped at the smaller of the item's maximum stack size and the inventory's
        // stack limit; for example ender pearls, with a maximum of 16, are capped at 16 under a
        // limit of 64.
        final int limit = Math.min(lot.func_77976_d(), func_70297_j_());
        int room = 0;
        for (ItemStack stack : stacks) {
            // An empty slot counts the full cap and a matching slot counts its remaining space;
            // with a cap of 64, one empty slot and a stack of 60 give 64 + 4 = 68.
            if (stack.func_190926_b()) room += limit;
            else if (isLot(stack, lot)) room += Math.max(0, limit - stack.func_190916_E());
        }
        return room;
    }

    /** Takes the lot's count from the matching stacks, in order. */
    private static void remove(List<ItemStack> stacks, ItemStack lot) {
        // Callers have already checked count, so all of the lot is taken; for example a lot of 5
        // over stacks of 3 and 4 leaves 0 and 2.
        int left = lot.func_190916_E();
        for (ItemStack stack : stacks) {
            if (left > 0 && isLot(stack, lot)) {
                final int taken = Math.min(left, stack.func_190916_E());
                stack.func_190918_g(taken);
                left -= taken;
            }
        }
    }

    /** Puts the lot into the storage: first onto matching stacks, then into empty slots. */
    private void insert(NonNullList<ItemStack> stacks, ItemStack lot) {
        int left = lot.func_190916_E();
        final int limit = Math.min(lot.func_77976_d(), func_70297_j_());
        // Pass 0 tops up matching stacks and pass 1 fills empty slots, so partial stacks are
        // filled before any new slot is used; only slots 0 to 17 are used.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < 18 && left > 0; slot++) {
                final ItemStack stack = stacks.get(slot);
                if (pass == 0 && isLot(stack, lot)) {
                    // A stack already above the cap gives a negative gap, which is clamped to 0.
                    final int moved = Math.min(left, limit - stack.func_190916_E());
                    stack.func_190917_f(Math.max(0, moved));
                    left -= Math.max(0, moved);
                } else if (pass == 1 && stack.func_190926_b()) {
                    // The copy keeps the lot's item and tags; only its count is set.
                    final ItemStack placed = lot.func_77946_l();
                    placed.func_190920_e(Math.min(left, limit));
                    stacks.set(slot, placed);
                    left -= placed.func_190916_E();
                }
            }
        }
    }
}
