/*
 * Registers a Waila stack provider for the shop block class that Proxy.getSidedClass returns. Its
 * shouldHide returns true only for a TileEntityShop whose type is set and whose trade is complete,
 * and false for anything else. If the class lookup throws ClassNotFoundException, the stack trace
 * is printed and nothing is registered.
 */
package org.zalvetro.economy.mod.integration;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaPlugin;
import mcp.mobius.waila.api.IWailaRegistrar;
import mcp.mobius.waila.api.WailaPlugin;

import net.minecraft.tileentity.TileEntity;

import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.proxy.Proxy;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

@WailaPlugin
public class HideShopWithTrade implements IWailaPlugin {

    @Override
    public void register(IWailaRegistrar registrar) {
    	
    		try {
    			Class<? extends BlockShop> cls = Proxy.getSidedClass(BlockShop.class);
    			registrar.registerStackProvider(new IWailaDataProvider() {
		            @Override
		            public boolean shouldHide(IWailaDataAccessor accessor, IWailaConfigHandler config) {
		                // Skip if there is no shop tile
		                TileEntity te = accessor.getTileEntity();
		                if (!(te instanceof TileEntityShop)) return false;
		                
		                TileEntityShop shop = (TileEntityShop)te;
		                if (!shop.hasType()) return false;
		                switch (shop.getType()) {
		                	case BUY:
		                	case SELL:
		                		// BUY and SELL need a non-empty stack in slot 19 and a price above
		                		// zero; a price read from a tag can be 0, because loading skips
		                		// the clamp in setPrice.
		                		return (shop.getSoldItem() != null && !shop.getSoldItem().func_190926_b() && shop.getPrice() > 0);
						case BARTER:
							// BARTER needs both slots filled: slot 20 through getSoldItem and slot
							// 19 through getBarterItem.
							return (shop.getSoldItem() != null && !shop.getSoldItem().func_190926_b() &&
									shop.getBarterItem() != null && !shop.getBarterItem().func_190926_b());
		                }
		                
		                // Reached by any ShopType constant not listed above.
		                return false;
		            }
		        }, cls);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
    }
}
