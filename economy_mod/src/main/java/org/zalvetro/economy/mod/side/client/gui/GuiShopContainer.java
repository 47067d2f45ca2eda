/*
 * Shows the shop block's container screen and edits the shop tile's settings from it. Sell and buy
 * shops get a price field, a limit field with its check box and a change-price button, while
 * barter shops get a commission field whose check box is labelled as price. Each edit is written
 * into the tile entity first, then sent to the server as a PacketShopParam carrying the value the
 * tile ended up with. func_73866_w_ must run before the draw, key, mouse and button handlers,
 * because it creates the widgets they use. Tooltips for hovered stacks gain minimal-price lines
 * from two static cache objects unless commission is disabled.
 */
package org.zalvetro.economy.mod.side.client.gui;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.ItemPriceLimiter;
import org.zalvetro.economy.mod.common.PriceCommission;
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

    /**
     * Shared with the container; every widget is filled from this tile, and every edit is stored
     * here before the packet reads the value back.
     */
    private final TileEntityShop tileEntity;
    private GuiTextFieldCustom priceField;
    /**
     * limitField is only built for sell and buy shops and commissionField only for barter, so the
     * one not built for this screen stays null.
     */
    private GuiTextFieldCustom limitField;
    private GuiTextFieldCustom commissionField;
    /**
     * Button id 2, one box for both types: it switches the limit in sell and buy shops and the
     * commission in barter shops.
     */
    private GuiCheckBoxCustom limitCheckBox;
    private GuiItemLockBox lockItemBox;

    public GuiShopContainer(InventoryPlayer mainInventory, TileEntityShop tileEntity) {
        // The container is built from the same tile instance that is kept in the field below.
        super(new ContainerShop(mainInventory, tileEntity));
        this.tileEntity = tileEntity;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Buttons are added again on every call, so the list is emptied first to keep repeated
        // calls from stacking duplicates.
        this.field_146292_n.clear();

        // Offsets are measured from the panel's top-left corner, the same spot the background is
        // drawn at in func_146976_a. The price field sits 20 below the top in a sell shop and 47
        // below it otherwise.
        this.priceField = new GuiTextFieldCustom(
                this.field_146289_q,
                (this.field_146294_l - this.field_146999_f) / 2 + 6,
                (this.field_146295_m - this.field_147000_g) / 2 + (this.tileEntity.getType() == ShopType.SELL ? 20 : 47),
                39,
                10
        );

        this.priceField.setFocused(false);
        this.priceField.setText(Integer.toString(this.tileEntity.getPrice()));
        // Five characters allow prices up to 99999.
        this.priceField.setMaxStringLength(5);

        if(this.tileEntity.getType() != ShopType.BARTER) {
            this.limitField = new GuiTextFieldCustom(
                    this.field_146289_q,
                    (this.field_146294_l - this.field_146999_f) / 2 + 65,
                    (this.field_146295_m - this.field_147000_g) / 2 - 12,
                    80,
                    10
            );

            this.limitField.setText(Long.toString(this.tileEntity.getLimit()));
            // The field is editable only while the tile reports the limit as on; the id-2 handler
            // keeps the two in step afterwards.
            this.limitField.setEnabled(this.tileEntity.isLimitEnabled());
            // Twelve digits can exceed int range, e.g. 999999999999, so parsing in func_73869_a
            // fails and the text is reset to the tile's limit.
            this.limitField.setMaxStringLength(12);
        } else {
            // Takes the limit field's place, at the same spot and with the same size.
            this.commissionField = new GuiTextFieldCustom(
                    this.field_146289_q,
                    (this.field_146294_l - this.field_146999_f) / 2 + 65,
                    (this.field_146295_m - this.field_147000_g) / 2 - 12,
                    80,
                    10
            );

            this.commissionField.setText(Long.toString(this.tileEntity.getCommission()));
            this.commissionField.setEnabled(this.tileEntity.isCommissionEnabled());
            this.commissionField.setMaxStringLength(12);
        }

        // The label and starting state follow the same type check, so barter shows "label.price"
        // bound to the commission flag.
        this.limitCheckBox = new GuiCheckBoxCustom(
                2,
                (this.field_146294_l - this.field_146999_f) / 2 + 14,
                (this.field_146295_m - this.field_147000_g) / 2 - 14,
                this.tileEntity.getType() == ShopType.BARTER ? I18n.func_74838_a("label.price") : I18n.func_74838_a("label.limit"),
                this.tileEntity.getType() == ShopType.BARTER ? this.tileEntity.isCommissionEnabled() : this.tileEntity.isLimitEnabled()
        );

        if(this.tileEntity.getType() != ShopType.BARTER) {
            // Button id 3 sits next to the price field here, while the barter branch puts it at
            // the lower right.
            this.lockItemBox = new GuiItemLockBox(
                    3,
                    (this.field_146294_l - this.field_146999_f) / 2 + 47,
                    (this.field_146295_m - this.field_147000_g) / 2 + 18,
                    "",
                    this.tileEntity.isItemLocked()
            );

            // Button id 1, the only trigger for the SET_PRICE path in func_146284_a; barter
            // screens have no such button.
            this.field_146292_n.add(new GuiButtonCustom(
                    1,
                    (this.field_146294_l - this.field_146999_f) / 2 + 3,
                    (this.field_146295_m - this.field_147000_g) / 2 + 58,
                    58,
                    12,
                    I18n.func_74838_a("label.changePrice")
            ));
        } else {
            this.lockItemBox = new GuiItemLockBox(
                    3,
                    (this.field_146294_l - this.field_146999_f) / 2 + 151,
                    (this.field_146295_m - this.field_147000_g) / 2 + 50,
                    "",
                    this.tileEntity.isItemLocked()
            );
        }

        this.field_146292_n.add(this.limitCheckBox);

        // A buy shop builds the lock box but never lists it, so the id-3 action can only fire in
        // sell and barter shops.
        if(this.tileEntity.getType() != ShopType.BUY) {
            this.field_146292_n.add(this.lockItemBox);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        if(this.tileEntity.getType() != ShopType.BARTER) {
            if(this.tileEntity.getType() == ShopType.SELL) {
                // Titles use panel-relative coordinates; barter shops get no title text at all.
                this.field_146289_q.func_78276_b(I18n.func_74838_a("gui.shopBlock.selling"), 11, 6, 0xFFDEC2);
            } else {
                this.field_146289_q.func_78276_b(I18n.func_74838_a("gui.shopBlock.buying"), 14, 6, 0xFFDEC2);
            }

            this.field_146289_q.func_78276_b(I18n.func_74838_a("gui.shopBlock.storage"), 100, 6, 0xFFDEC2);
        }

        String transactions = I18n.func_74838_a("gui.shopBlock.salesCount") + this.tileEntity.getTransactions();

        GlStateManager.func_179094_E();
        // Under half scale, x 180 and y 338 are 90 and 169 in panel pixels. Subtracting half the
        // measured width centres the text on x 180, so a 40-unit string starts at 160.
        GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
        this.field_146289_q.func_78276_b(
                transactions,
                180 - this.field_146289_q.func_78256_a(transactions) / 2,
                338,
                0x000000
        );
        // Pops the matrix pushed above, so later drawing is back at full scale.
        GlStateManager.func_179121_F();
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the colour to opaque white so the textures draw without a tint.
        GlStateManager.func_179131_c(1, 1, 1, 1);

        ResourceLocation texture = null;

        // The background texture is picked by shop type; each of the three types has its own
        // texture.
        switch(this.tileEntity.getType()) {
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

        this.field_146297_k.func_110434_K().func_110577_a(texture);
        this.func_73729_b((this.field_146294_l - this.field_146999_f) / 2, (this.field_146295_m - this.field_147000_g) / 2, 0, 0, this.field_146999_f, this.field_147000_g);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_POPUP_HEADER);
        // The header strip is drawn 20 pixels above the panel and the footer 166 below its top, so
        // both extend past the panel edges.
        this.func_73729_b((this.field_146294_l - this.field_146999_f) / 2 + 8, (this.field_146295_m - this.field_147000_g) / 2 - 20, 0, 0, 159, 20);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_POPUP_FOOTER);
        this.func_73729_b((this.field_146294_l - this.field_146999_f) / 2 + 9, (this.field_146295_m - this.field_147000_g) / 2 + 166, 0, 0, 159, 12);

        GlStateManager.func_179094_E();

        int x = (this.field_146294_l - this.field_146999_f) / 2 + 47;
        int y = (this.field_146295_m - this.field_147000_g) / 2;

        // Scale comes before translate, so the translate is halved and the draw offset is halved
        // again. A vertex at x+off ends up at x + off/2. For example, 36 gives 18, 90 gives
        // 45, 201 gives about 100 and -29 gives about -14. The 23-pixel icon renders at about
        // 11.
        GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
        GlStateManager.func_179109_b(x, y, 0);

        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE_COMPONENT_MONEY_ICON);
        // Barter shops skip the first icon, while the second one below is drawn for every shop
        // type.
        if(this.tileEntity.getType() != ShopType.BARTER)
            this.func_73729_b(x, y + (this.tileEntity.getType() == ShopType.BUY ? 36 : 90), 0, 0, 23, 23);
        this.func_73729_b(x + 201, y - 29, 0, 0, 23, 23);

        // Restores full scale before the text boxes, which draw at their own screen positions.
        GlStateManager.func_179121_F();

        if(this.tileEntity.getType() != ShopType.BARTER) {
            // Only the fields built for this type are drawn; the price field is not drawn in
            // barter.
            this.priceField.drawTextBox();
            this.limitField.drawTextBox();
        } else {
            this.commissionField.drawTextBox();
        }
    }

    @Override
    protected void func_73869_a(char key, int keycode) throws IOException {
        // The price field sees every key, even in barter where it is not drawn. Keys stay out of
        // the base handler while a field is focused, so typing there does not act on the screen.
        this.priceField.textboxKeyTyped(key, keycode);

        if(this.tileEntity.getType() != ShopType.BARTER) {
            this.limitField.textboxKeyTyped(key, keycode);

            // While the limit field is focused, each real key press reparses the text and sends
            // the limit to the server; empty text counts as 0. Key code 0 skips this.
            if (keycode != 0 && this.limitField.isFocused()) {
                try {
                    this.tileEntity.setLimit(this.limitField.getText().isEmpty() ? 0 : Integer.parseInt(this.limitField.getText()));
                } catch (Exception exc) {
                    // Do nothing
                } finally {
                    // The text is rewritten from the tile whether or not parsing worked, so "12a"
                    // falls back to the limit the tile already holds.
                    this.limitField.setText(Integer.toString(this.tileEntity.getLimit()));
                }

                // Sent even after a failed parse, so the server receives the tile's current limit
                // again.
                EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(
                        PacketShopParam.Action.SET_LIMIT,
                        this.tileEntity.getLimit()
                ));
            } else if (keycode == 0 || !this.priceField.isFocused()) {
                // With the limit field unfocused, the key goes to the base handler here, once,
                // unless the price field has focus.
                super.func_73869_a(key, keycode);
            }
        } else {
            // Mirrors the limit branch for barter, using SET_COMMISSION and the commission field.
            this.commissionField.textboxKeyTyped(key, keycode);

            if(keycode != 0 && this.commissionField.isFocused()) {
                try {
                    if (this.commissionField.getText().isEmpty())
                        this.tileEntity.setCommission(0);
                    else
                        this.tileEntity.setCommission(Integer.parseInt(this.commissionField.getText()));
                } catch (Exception exc) {
                    // Do nothing
                } finally {
                    // Runs even when parsing fails, so text that is no int is replaced by the
                    // commission the tile still holds, the one sent below.
                    this.commissionField.setText(Integer.toString(this.tileEntity.getCommission()));
                }

                EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(
                        PacketShopParam.Action.SET_COMMISSION,
                        this.tileEntity.getCommission()
                ));
            } else if (keycode == 0 || !this.priceField.isFocused()) {
                super.func_73869_a(key, keycode);
            }
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // After the base handling, each click also reaches the price field and the numeric field
        // built for this type. The price field gets it even in barter, where it is not drawn.
        super.func_73864_a(mouseX, mouseY, mouseButton);

        this.priceField.mouseClicked(mouseX, mouseY, mouseButton);

        if(this.tileEntity.getType() != ShopType.BARTER) {
            this.limitField.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            this.commissionField.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_146284_a(GuiButton guiButton) {
        if(guiButton.field_146127_k == 1) {
            // Unlike the limit path, empty text is not mapped to 0 here: parseInt throws, so the
            // previous price stays and is sent again.
            String priceText = this.priceField.getText();

            try {
                this.tileEntity.setPrice(Integer.parseInt(priceText));
            } catch (Exception e) {
                // Invalid input keeps the previous price
            } finally {
                this.priceField.setText(Integer.toString(this.tileEntity.getPrice()));
            }

            EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(
                    PacketShopParam.Action.SET_PRICE,
                    this.tileEntity.getPrice()
            ));
        }

        if(guiButton.field_146127_k == 2 && this.tileEntity.getType() != ShopType.BARTER) {
            // Copies the box's state into the tile, then enables the limit field from what the
            // tile reports rather than from the box.
            this.tileEntity.setLimitEnabled(this.limitCheckBox.isChecked());
            this.limitField.setEnabled(this.tileEntity.isLimitEnabled());

            EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(
                    PacketShopParam.Action.TURN_LIMIT,
                    this.tileEntity.isLimitEnabled() ? 1 : 0
            ));
        }

        if(guiButton.field_146127_k == 2 && this.tileEntity.getType() == ShopType.BARTER) {
            // In barter the same id-2 box controls the commission flag and the commission field's
            // enabled state.
            this.tileEntity.setCommissionEnabled(this.limitCheckBox.isChecked());
            this.commissionField.setEnabled(this.tileEntity.isCommissionEnabled());

            EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(
                    PacketShopParam.Action.TURN_COMMISSION,
                    this.tileEntity.isCommissionEnabled() ? 1 : 0
            ));
        }

        if(guiButton.field_146127_k == 3) {
            // Triggered only where the lock box was listed, i.e. sell and barter shops.
            this.tileEntity.setItemLocked(this.lockItemBox.isChecked());

            EconomyMod.getProxy().getChannel().sendToServer(new PacketShopParam(
                    PacketShopParam.Action.LOCK_ITEM,
                    this.tileEntity.isItemLocked() ? 1 : 0
            ));
        }
    }

    /**
     * Adds minimal-price lines to a tooltip, keeping one limiter's per-pack price and pack size
     * for the stack seen last, so a repeated tooltip for the same stack skips both lookups.
     */
    private static final class MinimalPriceTooltipManager {
        private final ItemPriceLimiter limiter;
        private final String kind;

        /**
         * Compared by identity, not by item. The weak reference lets the stack be collected, after
         * which get() returns null and never matches a non-null stack, so the next call looks the
         * values up again.
         */
        private WeakReference<ItemStack> cachedStack = new WeakReference<>(null);
        private int cachedMinimalPricePerPack, cachedPackSize;

        private MinimalPriceTooltipManager(ItemPriceLimiter limiter, String kind) {
            this.limiter = limiter;
            this.kind = kind;
        }

        public void appendItemToolTip(final List<String> result, @Nonnull final ItemStack stack) {
            // Any other stack object, even one of the same item, misses the cache and triggers
            // both lookups.
            if (stack != cachedStack.get()) {
                cachedStack = new WeakReference<>(stack);

                final String name = ItemPriceLimiter.getStackName(stack);

                final String nameWithDamage = ItemPriceLimiter.getStackNameWithDamage(name, stack.func_77952_i());

                // Both the plain name and the name with damage are handed to the limiter, which
                // returns the per-pack price and the pack size.
                cachedMinimalPricePerPack = limiter.getMinimalPricePerPack(name, nameWithDamage);
                cachedPackSize = limiter.getMinimalPricePackSize(name, nameWithDamage);
            }

            result.add(net.minecraft.client.resources.I18n.func_135052_a("gui.shopBlock.minimal-price.pricing", net.minecraft.client.resources.I18n.func_135052_a(kind), cachedMinimalPricePerPack, cachedPackSize));
            // The current minimal price is worked out on every call from the stack itself, since
            // only the per-pack figures are cached.
            result.add(net.minecraft.client.resources.I18n.func_135052_a("gui.shopBlock.minimal-price.current", net.minecraft.client.resources.I18n.func_135052_a(kind), ItemPriceLimiter.calculateMinimalPrice(stack, cachedMinimalPricePerPack, cachedPackSize)));
        }
    }

    /**
     * Static, so every shop screen shares these two caches; sell uses ItemPriceLimiter.sell and
     * buy uses ItemPriceLimiter.buy.
     */
    private static final MinimalPriceTooltipManager sellTooltipManager = new MinimalPriceTooltipManager(ItemPriceLimiter.sell, "gui.shopBlock.minimal-price.kind-sell");
    private static final MinimalPriceTooltipManager buyTooltipManager = new MinimalPriceTooltipManager(ItemPriceLimiter.buy, "gui.shopBlock.minimal-price.kind-buy");

    @Nonnull
    @Override
    public List<String> func_191927_a(@Nonnull ItemStack stack) {
        // The base tooltip comes first, and minimal-price lines are added after it.
        final List<String> result = super.func_191927_a(stack);
        // With commission disabled, no minimal-price lines are added.
        if (PriceCommission.isCommissionDisabled()) {
            return result;
        }

        final ShopType type = tileEntity.getType();

        // Barter meets both conditions, so it gets the sell lines and then the buy lines, four
        // extra lines in all.
        if (type == ShopType.SELL || type == ShopType.BARTER) {
            sellTooltipManager.appendItemToolTip(result, stack);
        }

        if (type == ShopType.BUY || type == ShopType.BARTER) {
            buyTooltipManager.appendItemToolTip(result, stack);
        }

        return result;
    }
}
