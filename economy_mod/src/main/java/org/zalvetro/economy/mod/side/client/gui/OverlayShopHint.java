/*
 * Draws an on-screen hint panel for the shop block the player is aiming at, and decides when that
 * panel should replace the crosshair. Each frame, draw ray-traces from the player's eyes and reads
 * the shop's type, owner, items, price and commission. It then hands them to one of three layout
 * methods (barter, buy, or any other type as sell). Those methods size a panel from the item
 * tooltips and the drawMultiline flag read from the player, then place the icon, label and item
 * helpers. shouldHideCrosshair repeats the same trace and the expanded-panel height formula, so
 * both must change together.
 */
package org.zalvetro.economy.mod.side.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

public class OverlayShopHint extends Gui {
    /**
     * Textures bound just before drawImage; the left and right arrows mark the sell and buy
     * layouts, and the money icon follows price and commission text.
     */
    private static final ResourceLocation TEXTURE_ARROW_LEFT = new ResourceLocation(
            "economy_mod", "textures/gui/hint/left.png");
    private static final ResourceLocation TEXTURE_ARROW_RIGHT = new ResourceLocation(
            "economy_mod", "textures/gui/hint/right.png");
    private static final ResourceLocation TEXTURE_USER = new ResourceLocation(
            "economy_mod", "textures/gui/hint/user.png");
    private static final ResourceLocation TEXTURE_MONEY = new ResourceLocation(
            "economy_mod", "textures/gui/hint/money.png");
    /**
     * Client instance captured once in the constructor; every draw reads the player, world, font
     * and item renderer through it.
     */
    private final Minecraft minecraft;

    public OverlayShopHint() {
        this.minecraft = Minecraft.func_71410_x();
    }

    /**
     * Draws nothing unless the trace hits a block whose tile entity is a TileEntityShop. BARTER
     * goes to drawBarter and BUY to drawBought. Any other type falls through to drawSell.
     */
    public void draw(ScaledResolution resolution, float partialTicks) {
        EntityPlayer player = this.minecraft.field_71439_g;
        World world = this.minecraft.field_71441_e;
        RayTraceResult rayTraceResult = this.getRayTrace(world, player, false);
        if (rayTraceResult != null && rayTraceResult.field_72313_a == RayTraceResult.Type.BLOCK) {
            TileEntity te = world.func_175625_s(rayTraceResult.func_178782_a());
            if (te instanceof TileEntityShop) {
                TileEntityShop tileEntity = (TileEntityShop) te;
                if (tileEntity.getType() == ShopType.BARTER) {
                    drawBarter(resolution, tileEntity.getOwner(), tileEntity.getBarterItem(), tileEntity.getSoldItem(), tileEntity.getTotalCommission());
                } else if (tileEntity.getType() == ShopType.BUY) {
                    drawBought(resolution, tileEntity.getOwner(), tileEntity.getSoldItem(), tileEntity.getPrice());
                } else {
                    drawSell(resolution, tileEntity.getOwner(), tileEntity.getSoldItem(), tileEntity.getPrice());
                }
            }
        }
    }

    // Traces the block the player is looking at, within block reach.
    private RayTraceResult getRayTrace(World world, EntityPlayer player, boolean stopOnLiquid) {
        // With partial fixed at 1 each interpolation below reduces to the newer value, e.g. prev
        // 10, current 12 gives 10 + 2 * 1 = 12.
        float partial = 1.0F;
        float pitch = player.field_70127_C
                + (player.field_70125_A - player.field_70127_C) * partial;
        float yaw = player.field_70126_B
                + (player.field_70177_z - player.field_70126_B) * partial;
        double x = player.field_70169_q
                + (player.field_70165_t - player.field_70169_q) * partial;
        // The start point is lifted by func_70047_e() so the ray leaves from that height above the
        // player's position rather than from the feet.
        double y = player.field_70167_r
                + (player.field_70163_u - player.field_70167_r) * partial
                + player.func_70047_e();
        double z = player.field_70166_s
                + (player.field_70161_v - player.field_70166_s) * partial;
        Vec3d start = new Vec3d(x, y, z);

        // 0.017453292F is pi/180, converting degrees to radians. Worked case: yaw 0 and pitch 0
        // give cosYaw = cos(-pi) = -1, sinYaw = 0, negCosPitch = -1, so dirX = 0, dirZ = 1 and the
        // vertical part is 0, a ray straight along +Z.
        float cosYaw = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float negCosPitch = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float sinPitch = MathHelper.func_76126_a(-pitch * 0.017453292F);
        float dirX = sinYaw * negCosPitch;
        float dirZ = cosYaw * negCosPitch;
        // Reach is 5 blocks unless the player is the client's own EntityPlayerSP, in which case the
        // controller's reach is used instead.
        double reach = 5.0D;
        if (player instanceof EntityPlayerSP) {
            reach = this.minecraft.field_71442_b.func_78757_d();
        }

        // Scaling the unit direction by reach puts the end point exactly reach blocks from the
        // eye, e.g. 5 blocks along +Z in the case above.
        Vec3d end = start.func_72441_c(dirX * reach,
                sinPitch * reach,
                dirZ * reach);
        return world.func_72901_a(start, end, stopOnLiquid);
    }

    /**
     * Draws only when the barter item is non-null and non-empty and the sold item is non-null. The
     * sold item is not checked for emptiness here.
     */
    private void drawBarter(ScaledResolution resolution, String owner, ItemStack barterItem, ItemStack sellingItem, int commission) {
        if (barterItem != null && !barterItem.func_190926_b() && sellingItem != null) {
            FontRenderer fontRenderer = this.minecraft.field_71466_p;
            int width = resolution.func_78326_a();
            int height = resolution.func_78328_b();
            int lineCount = 0;
            int linesBought = 0;
            int lengthBought = 0;
            int linesSold = 0;
            int lengthSold = 0;

            // Both tooltip passes share lengthBought, so it ends as the widest line of either
            // item. Each pass counts only non-empty lines, but empty lines still take part in the
            // width check.
            List<String> tooltip = sellingItem.func_82840_a(this.minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);

            for (String tooltipLine : tooltip) {
                if (!tooltipLine.isEmpty()) {
                    ++lineCount;
                }

                int lineWidth = fontRenderer.func_78256_a(tooltipLine);
                if (lineWidth > lengthBought) {
                    lengthBought = lineWidth;
                }
            }

            int barterLineCount = 0;
            tooltip = barterItem.func_82840_a(this.minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);

            for (String tooltipLine : tooltip) {
                if (!tooltipLine.isEmpty()) {
                    ++barterLineCount;
                }

                int barterLineWidth = fontRenderer.func_78256_a(tooltipLine);
                if (barterLineWidth > lengthBought) {
                    lengthBought = barterLineWidth;
                }
            }

            // lineCount becomes the larger of the two non-empty line counts. linesBought is never
            // raised from 0, so descHeight below is ten pixels per line of the longer tooltip.
            if (barterLineCount > lineCount) {
                lineCount = barterLineCount;
            }

            linesSold = Math.max(linesSold, lineCount);
            boolean drawMultiline = this.minecraft.field_71439_g.func_70093_af();
            int descHeight = Math.max(linesBought, linesSold) * 10;
            int w = 120;
            // Widths are derived from the widest tooltip line. Example lengthBought = 150:
            // extraGap = 40, shiftX = max(100, 80 + 20 + 75) = 175, and the expanded w =
            // max(max(300, 370), 2 * 225) = 450.
            int extraGap = Math.max(0, lengthBought - 110);
            int shiftX = Math.max(100, 80 + extraGap / 2 + lengthBought / 2);
            if (drawMultiline) {
                w = Math.max(Math.max(300, lengthBought + 220), 2 * (shiftX + 50));
            }
            boolean showCommission = commission > 0;
            // Compact panel: 60 high, trimmed to 48 when there is no commission row at y + 46.
            // Expanded with three lines (descHeight 30): h = 44 + 30 + 16 - 10 = 80 and centerYOff
            // = -80 + 15 + 8 - 5 = -62.
            int h = 44 + (drawMultiline ? descHeight : 0) + 16;
            int centerYOff = -80 + (drawMultiline ? descHeight / 2 : 0) + 8;
            
            if (drawMultiline) {
                h -= 10;
                centerYOff -= 5;
            } else if (!showCommission) {
                h -= 12;
            }


            int cx = width / 2;
            int x = cx - w / 2;
            int y = height / 2 - h / 2 + centerYOff;
            // The state pushed here is popped at the end of the block, so the -100 z shift applies
            // only to this panel's drawing.
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(0.0F, 0.0F, -100.0F);
            GlStateManager.func_179140_f();
            // The main box covers the panel. The second, 8 px strip sits 4 px below it and holds
            // the small hint text drawn at y + h + 6.
            this.func_73733_a(x, y, x + w, y + h, -1072689136, -804253680);
            this.func_73733_a(x, y + h + 4, x + w, y + h + 12, -1072689136, -804253680);
            // This places the 10 px user icon just left of the owner name, which is drawn centred
            // on cx + 4.
            this.drawAccountIcon(cx - this.minecraft.field_71466_p.func_78256_a(owner) / 2 - 8, y + 8);
            this.func_73732_a(fontRenderer, owner, cx + 4, y + 8, 16777215);
            String commissionText = I18n.func_74838_a("gui.shopBlock.comission") + " " + commission;

            if (!drawMultiline) {
                // Compact view shows only the two item icons side by side without descriptions.
                // The sold item carries the barter label.
                this.drawItemsWithLabel(fontRenderer, "", cx - 37, y + 26, 10526880, barterItem, false, lengthSold);
                this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.barter", cx - 1 + 11, y + 26, 10526880, sellingItem, false, lengthSold);
                if (showCommission) {
                    // The label is centred on cx - 7, so its right edge is cx - 7 + width / 2. The
                    // money icon starts at cx - 3 + width / 2, 4 px past the text.
                    this.drawCenteredLabel(this.minecraft.field_71466_p, commissionText, cx - 7, y + 46, 16777215);
                    this.drawMoneyIcon(cx - 3 + this.minecraft.field_71466_p.func_78256_a(commissionText) / 2, y + 46);
                }
            } else {
                // In the expanded view the columns spread by half of extraGap each. With the
                // example above the in-column centres on cx - 120, the out-column on cx + 40, and
                // the commission on cx + 175.
                this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.in", cx - 100 - extraGap / 2, y + 26, 10526880, barterItem, true, lengthBought);
                this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.out", cx + 20 + extraGap / 2, y + 26, 10526880, sellingItem, true, lengthBought);
                if (showCommission) {
                    this.drawCenteredLabel(this.minecraft.field_71466_p, commissionText, cx + shiftX - 7, y + 26, 10526880);
                    this.drawMoneyIcon(cx - 3 + shiftX + this.minecraft.field_71466_p.func_78256_a(commissionText) / 2, y + 26);
                }
            }

            // The small footer hint differs by view. Compact shows the shift key, expanded shows
            // the rcm-bought key.
            if (!drawMultiline) {
                this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.shift"), cx, y + h + 6, 16777215);
            } else {
                this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.rcm-bought"), cx, y + h + 6, 16777215);
            }

            GlStateManager.func_179140_f();
            GlStateManager.func_179121_F();
        }
    }
    /**
     * Draws nothing for a null or empty item or a zero price. Layout mirrors drawBought except for
     * the arrow, the labels and the footer key.
     */
    private void drawSell(ScaledResolution resolution, String owner, ItemStack sellingItem, int price) {
        if (sellingItem != null && !sellingItem.func_190926_b() && price != 0) {
            FontRenderer fontRenderer = this.minecraft.field_71466_p;
            int width = resolution.func_78326_a();
            int height = resolution.func_78328_b();
            int lineCount = 0;
            int linesBought = 0;
            int lengthBought = 0;
            int linesSold = 0;

            List<String> tooltip = sellingItem.func_82840_a(this.minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);

            for (String tooltipLine : tooltip) {
                if (!tooltipLine.isEmpty()) {
                    ++lineCount;
                }

                int lineWidth = fontRenderer.func_78256_a(tooltipLine);
                if (lineWidth > lengthBought) {
                    lengthBought = lineWidth;
                }
            }

            linesSold = Math.max(linesSold, lineCount);
            boolean drawMultiline = this.minecraft.field_71439_g.func_70093_af();
            int descHeight = Math.max(linesBought, linesSold) * 10;
            int w = 120;
            int h;
            if (drawMultiline) {
                // Expanded width grows with the widest tooltip line, e.g. 120 px gives max(180,
                // 220) = 220.
                w = Math.max(180, lengthBought + 100);
            }

            // Compact h is 60, so the footer at y + 66 matches y + h + 6. Expanded h is 50 +
            // descHeight, the same height shouldHideCrosshair assumes.
            h = 44 + (drawMultiline ? descHeight : 0) + 16;
            int centerYOff = -80 + (drawMultiline ? descHeight / 2 : 0) + 8;
            if (drawMultiline) {
                h -= 10;
                centerYOff -= 5;
            }

            int cx = width / 2;
            int x = cx - w / 2;
            int y = height / 2 - h / 2 + centerYOff;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(0.0F, 0.0F, -100.0F);
            GlStateManager.func_179140_f();
            this.func_73733_a(x, y, x + w, y + h, -1072689136, -804253680);
            this.func_73733_a(x, y + h + 4, x + w, y + h + 12, -1072689136, -804253680);
            this.drawAccountIcon(cx - this.minecraft.field_71466_p.func_78256_a(owner) / 2 - 8, y + 8);
            this.func_73732_a(fontRenderer, owner, cx + 4, y + 8, 16777215);
            // The arrow is raised 1 px to sit level with the label, and it moves 48 px further
            // left when the panel is expanded.
            this.drawLeftArrow(cx - (drawMultiline ? 85 : 37), y + 26 - 1);
            this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.isSelling", cx - (drawMultiline ? 50 : 0) + 10, y + 26, 10526880, sellingItem, drawMultiline, lengthBought);
            String priceText = I18n.func_74838_a("gui.shopBlock.for") + " " + price;
            // Compact stacks the price under the item at y + 46. Expanded moves it to the right
            // half, 50 px from centre on the item row.
            this.drawCenteredLabel(this.minecraft.field_71466_p, priceText, cx + (drawMultiline ? 50 : 0) - 7, y + (drawMultiline ? 26 : 46), 16777215);
            this.drawMoneyIcon(cx - 3 + (drawMultiline ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(priceText) / 2, y + (drawMultiline ? 26 : 46));
            if (!drawMultiline) {
                this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.shift"), cx, y + 66, 16777215);
            } else {
                this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.rcm-bought"), cx, y + h + 6, 16777215);
            }

            GlStateManager.func_179140_f();
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Same guards and geometry as drawSell. It draws the right arrow, the isAccepting label and
     * the rcm-sell footer instead.
     */
    private void drawBought(ScaledResolution resolution, String owner, ItemStack boughtItem, int price) {
        if (boughtItem != null && !boughtItem.func_190926_b() && price != 0) {
            FontRenderer fontRenderer = this.minecraft.field_71466_p;
            int width = resolution.func_78326_a();
            int height = resolution.func_78328_b();
            int lineCount = 0;
            int linesBought = 0;
            int lengthBought = 0;
            int linesSold = 0;


            List<String> tooltip = boughtItem.func_82840_a(this.minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);

            for (String tooltipLine : tooltip) {
                if (!tooltipLine.isEmpty()) {
                    ++lineCount;
                }

                int lineWidth = fontRenderer.func_78256_a(tooltipLine);
                if (lineWidth > lengthBought) {
                    lengthBought = lineWidth;
                }
            }

            linesSold = Math.max(linesSold, lineCount);
            boolean drawMultiline = this.minecraft.field_71439_g.func_70093_af();
            int descHeight = Math.max(linesBought, linesSold) * 10;
            int w = 120;
            int h;
            if (drawMultiline) {
                w = Math.max(180, lengthBought + 100);
            }

            h = 44 + (drawMultiline ? descHeight : 0) + 16;
            int centerYOff = -80 + (drawMultiline ? descHeight / 2 : 0) + 8;
            if (drawMultiline) {
                h -= 10;
                centerYOff -= 5;
            }

            int cx = width / 2;
            int x = cx - w / 2;
            int y = height / 2 - h / 2 + centerYOff;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(0.0F, 0.0F, -100.0F);
            GlStateManager.func_179140_f();
            this.func_73733_a(x, y, x + w, y + h, -1072689136, -804253680);
            this.func_73733_a(x, y + h + 4, x + w, y + h + 12, -1072689136, -804253680);
            this.drawAccountIcon(cx - this.minecraft.field_71466_p.func_78256_a(owner) / 2 - 8, y + 8);
            this.func_73732_a(fontRenderer, owner, cx + 4, y + 8, 16777215);
            this.drawRightArrow(cx - (drawMultiline ? 85 : 37), y + 26 - 1);
            this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.isAccepting", cx - (drawMultiline ? 50 : 0) + 10, y + 26, 10526880, boughtItem, drawMultiline, lengthBought);
            String priceText = I18n.func_74838_a("gui.shopBlock.for") + " " + price;
            this.drawCenteredLabel(this.minecraft.field_71466_p, priceText, cx + (drawMultiline ? 50 : 0) - 7, y + (drawMultiline ? 26 : 46), 16777215);
            this.drawMoneyIcon(cx - 3 + (drawMultiline ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(priceText) / 2, y + (drawMultiline ? 26 : 46));
            this.drawMoneyIcon(cx - 3 + (drawMultiline ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(priceText) / 2, y + (drawMultiline ? 26 : 46));
            if (!drawMultiline) {
                this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.shift"), cx, y + 66, 16777215);
            } else {
                this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.rcm-sell"), cx, y + h + 6, 16777215);
            }

            GlStateManager.func_179140_f();
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Centres label text plus a 16 px item icon on x. Example with label width 40: w = 42 and
     * xBlock = x - 30. The text then starts at x - 30 and the icon at x + 12, ending at x + 28.
     */
    private void drawItemsWithLabel(FontRenderer fontRenderer, String label, int x, int y, int colour, ItemStack itemStack, boolean drawDescription, int descWidth) {
        int w = fontRenderer.func_78256_a(I18n.func_74838_a(label)) + 2;
        int xBlock = x - (w + 18) / 2;
        this.func_73731_b(fontRenderer, I18n.func_74838_a(label), xBlock, y, colour);
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        // Ordinary alpha blending for the item icon.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderHelper.func_74520_c();
        GlStateManager.func_179126_j();
        GlStateManager.func_179091_B();
        // The item is drawn 4 px above the label baseline so the 16 px icon sits centred against
        // the text row. The overlay call draws on top of it at the same point.
        this.minecraft.func_175599_af().func_180450_b(itemStack, xBlock + w, y - 4);
        this.minecraft.func_175599_af().func_180453_a(fontRenderer, itemStack, xBlock + w, y - 4, null);
        RenderHelper.func_74518_a();
        GlStateManager.func_179097_i();
        GlStateManager.func_179140_f();
        GlStateManager.func_179121_F();
        // Descriptions start 20 px below the label row. Each non-empty tooltip line then advances
        // 10 px, matching the 10 px per line the panel heights reserve.
        y += 20;
        if (drawDescription && itemStack != null) {
            // A positive descWidth centres a block of that width on x, so lines of both barter
            // columns align to the widest tooltip. Zero falls back to the label's left edge.
            int xText = descWidth > 0 ? x - descWidth / 2 : xBlock;
            boolean itemNameRendered = false;
            for (String line : itemStack.func_82840_a(this.minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL)) {
                if (!line.isEmpty()) {
                    // Only the first non-empty line gets the second colour; every later non-empty
                    // line uses the first.
                    if (itemNameRendered) {
                        this.func_73731_b(fontRenderer, line, xText, y, 10526880);
                    } else {
                        this.func_73731_b(fontRenderer, line, xText, y, 16777215);
                        itemNameRendered = true;
                    }
                    y += 10;
                }
            }
        }

    }

    private void drawLeftArrow(int x, int y) {
        this.minecraft.func_110434_K().func_110577_a(TEXTURE_ARROW_LEFT);
        drawImage(x, y, 10.0, 10.0, 1.0F);
    }

    private void drawRightArrow(int x, int y) {
        this.minecraft.func_110434_K().func_110577_a(TEXTURE_ARROW_RIGHT);
        drawImage(x, y, 10.0, 10.0, 1.0F);
    }

    /**
     * The money icon is drawn 18 px square, larger than the 10 px arrows and user icon.
     */
    private void drawMoneyIcon(int x, int y) {
        GlStateManager.func_179140_f();
        this.minecraft.func_110434_K().func_110577_a(TEXTURE_MONEY);
        drawImage(x, y, 18.0, 18.0, 1.0F);
    }

    private void drawAccountIcon(int x, int y) {
        this.minecraft.func_110434_K().func_110577_a(TEXTURE_USER);
        // The icon is raised 2 px so it lines up with the owner name drawn at the same y.
        drawImage(x, y - 2, 10.0, 10.0, 1.0F);
    }

    /**
     * Draws the currently bound texture as a w by h quad at (x, y), mapping the full 0..1 texture
     * range. Colour is reset to white with the given alpha first, so an earlier tint does not
     * carry into the image.
     */
    public static void drawImage(double x, double y, double w, double h, float alpha) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        // The four vertices go bottom-left, bottom-right, top-right, top-left.
        builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        builder.func_181662_b(x, y + h, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
        builder.func_181662_b(x + w, y + h, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
        builder.func_181662_b(x + w, y, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
        builder.func_181662_b(x, y, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * Scaling by 0.5 before translating by (x, y) and drawing at x - width / 2 leaves the
     * half-size text centred on x on screen. Example x = 200, text width 40: it spans 190 to 210.
     */
    public void drawSmallCenteredLabel(FontRenderer fontRenderer, String label, int x, int y, int color) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
        GlStateManager.func_179109_b(x, y, 0.0F);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179140_f();
        fontRenderer.func_175063_a(label, x - fontRenderer.func_78256_a(label) / 2, y, color);
        GlStateManager.func_179121_F();
    }

    /**
     * Centres the text on x at full scale, using the font's measured width.
     */
    public void drawCenteredLabel(FontRenderer fontRenderer, String label, int x, int y, int color) {
        fontRenderer.func_175063_a(label, x - fontRenderer.func_78256_a(label) / 2, y, color);
    }

    /**
     * Only true when the drawMultiline state is set and the trace hits a shop. It mirrors the
     * expanded panel: h = 50 + descHeight and centerYOff = -77 + descHeight / 2, so y is always
     * screenCenterY - 102.
     */
    public boolean shouldHideCrosshair(ScaledResolution resolution) {
        EntityPlayer player = this.minecraft.field_71439_g;
        World world = this.minecraft.field_71441_e;
        if (player != null && world != null && player.func_70093_af()) {
            RayTraceResult result = this.getRayTrace(world, player, false);
            if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
                TileEntity te = world.func_175625_s(result.func_178782_a());
                if (!(te instanceof TileEntityShop)) {
                    return false;
                } else {
                    TileEntityShop shop = (TileEntityShop) te;
                    int lines;
                    if (shop.getType() == ShopType.BARTER) {
                        lines = Math.max(this.countTooltipLines(shop.getSoldItem()), this.countTooltipLines(shop.getBarterItem()));
                    } else {
                        lines = this.countTooltipLines(shop.getSoldItem());
                    }

                    int descHeight = lines * 10;
                    int h = 50 + descHeight;
                    int centerYOff = -77 + descHeight / 2;
                    int screenCenterY = resolution.func_78328_b() / 2;
                    int y = screenCenterY - h / 2 + centerYOff;
                    // Because y + h works out to screenCenterY - 52 + descHeight, this is true
                    // only once descHeight reaches 60. That is six or more non-empty tooltip
                    // lines, when the panel grows over the screen centre.
                    return screenCenterY >= y && screenCenterY <= y + h;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Counts non-empty tooltip lines with the same rule as the draw methods. A null or empty stack
     * counts as 0.
     */
    private int countTooltipLines(ItemStack stack) {
        if (stack != null && !stack.func_190926_b()) {
            int count = 0;
            for (String line : stack.func_82840_a(this.minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL)) {
                if (!line.isEmpty()) {
                    ++count;
                }
            }

            return count;
        } else {
            return 0;
        }
    }
}
