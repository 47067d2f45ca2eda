/*
 * Screen for a TileEntityShop, built over a ContainerShop, whose controls depend on the shop type.
 * SELL and BUY shops get a price field, a limit field and a change-price button; BARTER shops get
 * a commission field instead of the limit field. Every control is placed by offsets from the
 * centred panel corner ((field_146294_l - field_146999_f) / 2, (field_146295_m - field_147000_g) /
 * 2). Each edit is first applied through the tile entity's setter. The resulting, possibly clamped
 * value is then sent to the server as a PacketShopParam.
 */
package org.zalvetro.economy.mod.side.client.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.input.Keyboard;
import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.inventory.ContainerShop;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.side.client.gui.component.GuiButtonCustom;
import org.zalvetro.economy.mod.side.client.gui.component.GuiCheckBoxCustom;
import org.zalvetro.economy.mod.side.client.gui.component.GuiItemLockBox;
import org.zalvetro.economy.mod.side.client.gui.component.GuiTextFieldCustom;

public class GuiShopContainer extends GuiContainer {
	private static final ResourceLocation TEXTURE_BACKGROUND_SELL = new ResourceLocation("economy_mod", "textures/gui/container/sell_shop.png");
	private static final ResourceLocation TEXTURE_BACKGROUND_BUY = new ResourceLocation("economy_mod", "textures/gui/container/buy_shop.png");
	private static final ResourceLocation TEXTURE_BACKGROUND_BARTER = new ResourceLocation("economy_mod", "textures/gui/container/barter_shop.png");
	private static final ResourceLocation TEXTURE_POPUP_HEADER = new ResourceLocation("economy_mod", "textures/gui/container/header_shop.png");
	private static final ResourceLocation TEXTURE_POPUP_FOOTER = new ResourceLocation("economy_mod", "textures/gui/container/footer_shop.png");
	private static final ResourceLocation TEXTURE_COMPONENT_MONEY_ICON = new ResourceLocation("economy_mod", "textures/gui/component/money_icon.png");
	
	private final TileEntityShop tileEntity;
	
	private GuiTextFieldCustom priceField;
	private GuiTextFieldCustom limitField;
	private GuiTextFieldCustom commissionField;
	private GuiCheckBoxCustom limitCheckBox;
	private GuiItemLockBox lockItemBox;
	
	public GuiShopContainer(InventoryPlayer mainInventory, TileEntityShop tileEntity) {
		super(new ContainerShop(mainInventory, tileEntity));
		this.tileEntity = tileEntity;
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		
		// Each call rebuilds the button list from scratch, so a repeated call does not add a
		// second copy of each button.
		field_146292_n.clear();
		// The price field sits 20 px down for SELL and 47 px down otherwise. Its 5-character limit
		// fits setPrice's maximum of 99999.
		priceField = new GuiTextFieldCustom(field_146289_q, (field_146294_l - field_146999_f) / 2 + 6, (field_146295_m - field_147000_g) / 2 + (tileEntity.getType() == ShopType.SELL ? 20 : 47), 39, 10);
		priceField.setFocused(false);
		priceField.setText(Integer.toString(tileEntity.getPrice()));
		priceField.setMaxStringLength(5);
		
		// Only one of limitField and commissionField is created, depending on the type. Every
		// later method branches on the type in the same way before using them.
		if(tileEntity.getType() != ShopType.BARTER) {
			limitField = new GuiTextFieldCustom(field_146289_q, (field_146294_l - field_146999_f) / 2 + 65, (field_146295_m - field_147000_g) / 2 - 12, 80, 10);
			limitField.setText(Long.toString(tileEntity.getLimit()));
			limitField.setEnabled(tileEntity.isLimitEnabled());
			limitField.setMaxStringLength(12);
		}
		else {
			commissionField = new GuiTextFieldCustom(field_146289_q, (field_146294_l - field_146999_f) / 2 + 65, (field_146295_m - field_147000_g) / 2 - 12, 80, 10);
			commissionField.setText(Long.toString(tileEntity.getCommission()));
			commissionField.setEnabled(tileEntity.isCommissionEnabled());
			commissionField.setMaxStringLength(12);
		}
		
		// Button id 2 controls the commission in BARTER shops, labelled label.price and checked
		// from isCommissionEnabled. In other shops it controls the limit, labelled label.limit and
		// checked from isLimitEnabled.
		limitCheckBox = new GuiCheckBoxCustom(2, (field_146294_l - field_146999_f) / 2 + 14, (field_146295_m - field_147000_g) / 2 - 14, tileEntity.getType() == ShopType.BARTER ? I18n.func_74838_a("label.price") : I18n.func_74838_a("label.limit"), tileEntity.getType() == ShopType.BARTER ? tileEntity.isCommissionEnabled() : tileEntity.isLimitEnabled());
		
		if(tileEntity.getType() != ShopType.BARTER) {
			lockItemBox = new GuiItemLockBox(3, (field_146294_l - field_146999_f) / 2 + 47, (field_146295_m - field_147000_g) / 2 + 18, "", tileEntity.isItemLocked());
			// Button id 1, which applies the price field, is added only for SELL and BUY shops.
			field_146292_n.add(new GuiButtonCustom(1, (field_146294_l - field_146999_f) / 2 + 3, (field_146295_m - field_147000_g) / 2 + 58, 58, 12, I18n.func_74838_a("label.changePrice")));
		}
		else {
			lockItemBox = new GuiItemLockBox(3, (field_146294_l - field_146999_f) / 2 + 151, (field_146295_m - field_147000_g) / 2 + 50, "", tileEntity.isItemLocked());
		}
		
		field_146292_n.add(limitCheckBox);
		
		// lockItemBox exists for every type but is added to the list only outside BUY shops, so a
		// BUY screen never shows it.
		if(tileEntity.getType() != ShopType.BUY)
			field_146292_n.add(lockItemBox);
	}
	
	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		if(tileEntity.getType() != ShopType.BARTER) {
			if(tileEntity.getType() == ShopType.SELL)
				field_146289_q.func_78276_b(I18n.func_74838_a("gui.shopBlock.selling"), 11, 6, 0xFFDEC2);
			else
				field_146289_q.func_78276_b(I18n.func_74838_a("gui.shopBlock.buying"), 14, 6, 0xFFDEC2);
			
			field_146289_q.func_78276_b(I18n.func_74838_a("gui.shopBlock.storage"), 100, 6, 0xFFDEC2);
		}
		
		// Drawn at half scale, so the coordinates are doubled. With a text width of 60, x = 180 -
		// 30 = 150 scaled, which is 75 on screen, centring the text on panel x 90 at panel y 169.
		String transactions = I18n.func_74838_a("gui.shopBlock.salesCount") + tileEntity.getTransactions();
		GlStateManager.func_179094_E();
		GlStateManager.func_179152_a(0.5f, 0.5f, 0.5f);
		field_146289_q.func_78276_b(transactions, 180 - field_146289_q.func_78256_a(transactions) / 2, 338, 0);
		GlStateManager.func_179121_F();
	}
	
	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
		
		ResourceLocation texture = null;
		
		switch(tileEntity.getType()) {
			case BUY:
				texture = TEXTURE_BACKGROUND_BUY;
				break;
			case SELL:
				texture = TEXTURE_BACKGROUND_SELL;
				break;
			case BARTER:
				texture = TEXTURE_BACKGROUND_BARTER;
				break;
		}
		
		field_146297_k.func_110434_K().func_110577_a(texture);
		func_73729_b((field_146294_l - field_146999_f) / 2, (field_146295_m - field_147000_g) / 2, 0, 0, field_146999_f, field_147000_g);
		
		field_146297_k.func_110434_K().func_110577_a(TEXTURE_POPUP_HEADER);
		// The header strip is drawn 20 px above the panel and the footer strip starts at panel y
		// 166.
		func_73729_b((field_146294_l - field_146999_f) / 2 + 8, (field_146295_m - field_147000_g) / 2 - 20, 0, 0, 159, 20);

		field_146297_k.func_110434_K().func_110577_a(TEXTURE_POPUP_FOOTER);
		func_73729_b((field_146294_l - field_146999_f) / 2 + 9, (field_146295_m - field_147000_g) / 2 + 166, 0, 0, 159, 12);
		
		GlStateManager.func_179094_E();
		
		int x = (field_146294_l - field_146999_f) / 2 + 47;
		int y = (field_146295_m - field_147000_g) / 2;
		// The scale comes before the translate, so both the translation and the draw position are
		// halved. Drawing at x after translating by x therefore lands the icon at panel column 47,
		// rendered at 11.5 px.
		GlStateManager.func_179152_a(0.5f, 0.5f, 0.5f);
		GlStateManager.func_179109_b(x, y, 0.0F);
		
		field_146297_k.func_110434_K().func_110577_a(TEXTURE_COMPONENT_MONEY_ICON);
		
		if(tileEntity.getType() != ShopType.BARTER)
			func_73729_b(x, y + (tileEntity.getType() == ShopType.BUY ? 36 : 90), 0, 0, 23, 23);
		
		// The second icon appears at panel x 47 + 100.5 and 14.5 px above the panel, for every
		// type.
		func_73729_b(x + 201, y - 29, 0, 0, 23, 23);
		
		GlStateManager.func_179121_F();
		
		if(tileEntity.getType() != ShopType.BARTER) {
			// The text boxes are drawn after the textures so they appear on top of them.
			priceField.drawTextBox();
			limitField.drawTextBox();
		}
		else {
			commissionField.drawTextBox();
		}
	}

	@Override
	protected void func_73869_a(char key, int keycode) throws IOException {
		// The price field takes every key, but its value is only applied by button 1. The super
		// handler, which closes the screen on its keys, gets a key once, and is skipped while a
		// field has focus.
		priceField.textboxKeyTyped(key, keycode);
		
		if(tileEntity.getType() != ShopType.BARTER) {
			limitField.textboxKeyTyped(key, keycode);
			
			// Every key press while the limit field has focus re-parses the whole text. A failed
			// parse, such as a number too large for an int within the 12 allowed characters, keeps
			// the old limit. The finally block then rewrites the field with the stored value, so
			// "-3" becomes "0".
			if(keycode != Keyboard.KEY_NONE && limitField.isFocused()) {
				try {
					tileEntity.setLimit(Integer.parseInt(limitField.getText()));
				}
				catch(Exception e) {
					
				}
				finally {
					limitField.setText(Integer.toString(tileEntity.getLimit()));
				}
				
				// Sent on every handled key press, even when the parse failed and the limit did
				// not change.
				EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(PacketShopParam.Action.SET_LIMIT, tileEntity.getLimit()));
			}
			else if(keycode == Keyboard.KEY_NONE || !priceField.isFocused())
				super.func_73869_a(key, keycode);
		}
		else {
			commissionField.textboxKeyTyped(key, keycode);
			
			if(keycode != Keyboard.KEY_NONE && commissionField.isFocused()) {
				try {
					// Same as the limit branch, except that setCommission clamps to 0..99999, so
					// "250000" is shown and sent as 99999.
					tileEntity.setCommission(Integer.parseInt(commissionField.getText()));
				}
				catch(Exception e) {
					
				}
				finally {
					commissionField.setText(Integer.toString(tileEntity.getCommission()));
				}
				
				EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(PacketShopParam.Action.SET_COMMISSION, tileEntity.getCommission()));
			}
			else if(keycode == Keyboard.KEY_NONE || !priceField.isFocused())
				super.func_73869_a(key, keycode);
		}
	}

	@Override
	public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		// The super handler runs first, then every text field for this type gets the click so each
		// can update its own focus.
		super.func_73864_a(mouseX, mouseY, mouseButton);
		
		priceField.mouseClicked(mouseX, mouseY, mouseButton);
		
		if(tileEntity.getType() != ShopType.BARTER)
			limitField.mouseClicked(mouseX, mouseY, mouseButton);
		else
			commissionField.mouseClicked(mouseX, mouseY, mouseButton);
	}
	
	@Override
	protected void func_146284_a(GuiButton guiButton) {
		if(guiButton.field_146127_k == 1) {
			String priceText = priceField.getText();
			
			try {
				// An unparsable text such as "abc" keeps the old price, and "0" is clamped to 1.
				// Either way, the field is rewritten with the stored price before SET_PRICE sends
				// it.
				tileEntity.setPrice(Integer.parseInt(priceText));
			}
			catch(Exception e) {
				
			}
			finally {
				priceField.setText(Integer.toString(tileEntity.getPrice()));
			}
			
			EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(PacketShopParam.Action.SET_PRICE, tileEntity.getPrice()));
		}
		// The checkbox's current state becomes the enabled flag. It also switches the matching
		// field on or off and is sent as 1 or 0.
		if(guiButton.field_146127_k == 2 && tileEntity.getType() != ShopType.BARTER) {
			tileEntity.setLimitEnabled(limitCheckBox.isChecked());
			limitField.setEnabled(tileEntity.isLimitEnabled());
			EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(PacketShopParam.Action.TURN_LIMIT, tileEntity.isLimitEnabled() ? 1 : 0));
		}
		if(guiButton.field_146127_k == 2 && tileEntity.getType() == ShopType.BARTER) {
			tileEntity.setCommissionEnabled(limitCheckBox.isChecked());
			commissionField.setEnabled(tileEntity.isCommissionEnabled());
			EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(PacketShopParam.Action.TURN_COMMISSION, tileEntity.isCommissionEnabled() ? 1 : 0));
		}
		// Id 3 only reaches this method in SELL and BARTER shops, since the lock box is not added
		// to the list for BUY.
		if(guiButton.field_146127_k == 3) {
			tileEntity.setItemLocked(lockItemBox.isChecked());
			EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(PacketShopParam.Action.LOCK_ITEM, tileEntity.isItemLocked() ? 1 : 0));
		}
	}
}
