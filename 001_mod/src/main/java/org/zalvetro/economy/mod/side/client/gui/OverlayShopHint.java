/*
 * Draws a heads-up panel that describes the shop block the local player is looking at. draw casts
 * a ray from the player's eye. If the block hit holds a TileEntityShop, it picks one of three
 * layouts by ShopType: barter, buy, or any other type treated as a sale. Each layout measures the
 * item tooltips, sizes and places a panel near the screen centre, then draws the owner, the items
 * and a price or commission through the shared helpers drawItemsWithLabel, drawCenteredLabel,
 * drawSmallCenteredLabel and drawImage. A boolean read from the local player switches every layout
 * between a compact form and a wider form that also lists tooltip lines.
 */
package org.zalvetro.economy.mod.side.client.gui;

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

    private static final ResourceLocation TEXTURE_ARROW_LEFT = new ResourceLocation("economy_mod", "textures/gui/hint/left.png");
    private static final ResourceLocation TEXTURE_ARROW_RIGHT = new ResourceLocation("economy_mod", "textures/gui/hint/right.png");
    private static final ResourceLocation TEXTURE_USER = new ResourceLocation("economy_mod", "textures/gui/hint/user.png");
    private static final ResourceLocation TEXTURE_MONEY = new ResourceLocation("economy_mod", "textures/gui/hint/money.png");

    /**
     * Held once and used by every method for the player, world, font renderer, texture manager and
     * item renderer.
     */
    private final Minecraft minecraft = Minecraft.func_71410_x();

    /**
     * Draws nothing when the trace returns null, hits something other than a block, or the block's
     * tile entity is not a TileEntityShop.
     */
    public void draw(ScaledResolution resolution, float partialTicks) {
        EntityPlayer player = this.minecraft.field_71439_g;
        World world = this.minecraft.field_71441_e;
        RayTraceResult rayTraceResult = this.getRayTrace(world, player, false);

        if (rayTraceResult != null && rayTraceResult.field_72313_a == RayTraceResult.Type.BLOCK) {
            TileEntity te = world.func_175625_s(rayTraceResult.func_178782_a());
            if (te instanceof TileEntityShop) {
                TileEntityShop tileEntity = (TileEntityShop) te;
                // Only BARTER and BUY are matched by name; any other ShopType value falls through
                // to the sale layout.
                if (tileEntity.getType() == ShopType.BARTER) {
                    this.drawBarter(resolution, tileEntity.getOwner(), tileEntity.getBarterItem(), tileEntity.getSoldItem(), tileEntity.getTotalCommission());
                } else if (tileEntity.getType() == ShopType.BUY) {
                    this.drawBought(resolution, tileEntity.getOwner(), tileEntity.getSoldItem(), tileEntity.getPrice());
                } else {
                    this.drawSell(resolution, tileEntity.getOwner(), tileEntity.getSoldItem(), tileEntity.getPrice());
                }
            }
        }
    }

    private RayTraceResult getRayTrace(World world, EntityPlayer player, boolean stopOnLiquid) {
        // With partialTicks fixed at 1, each prev + (cur - prev) * 1 expression reduces to the
        // current value. The ray therefore starts at the player's present position, raised on y by
        // func_70047_e.
        float partialTicks = 1F;
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partialTicks;
        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * partialTicks;
        double x = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks;
        double y = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks + player.func_70047_e();
        double z = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks;
        Vec3d start = new Vec3d(x, y, z);

        // 0.017453292 is pi/180, converting degrees to radians. For yaw 0 and pitch 0, cosYaw =
        // -1, sinYaw is about 0 and negCosPitch = -1, so the direction is (0, 0, 1). For pitch 90,
        // sinPitch = -1 and the horizontal part is 0, so the ray points straight down.
        float cosYaw = MathHelper.func_76134_b(-yaw * 0.017453292F - (float)Math.PI);
        float sinYaw = MathHelper.func_76126_a(-yaw * 0.017453292F - (float)Math.PI);
        float negCosPitch = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float sinPitch = MathHelper.func_76126_a(-pitch * 0.017453292F);
        float dirX = sinYaw * negCosPitch;
        float dirZ = cosYaw * negCosPitch;
        // Five blocks, unless the player is the client's own EntityPlayerSP; then the value comes
        // from the controller's func_78757_d instead.
        double reach = 5.0D;
        if (player instanceof EntityPlayerSP) {
            reach = this.minecraft.field_71442_b.func_78757_d();
        }
        // The direction has length 1, so the end point lies exactly reach blocks from the eye;
        // draw always passes stopOnLiquid as false.
        Vec3d end = start.func_72441_c(dirX * reach, sinPitch * reach, dirZ * reach);
        return world.func_72901_a(start, end, stopOnLiquid);
    }

    private void drawBarter(ScaledResolution resolution, String owner, ItemStack barterItem, ItemStack sellingItem, int commission) {
        // Returns without drawing when the barter item is null or empty, or when the selling item
        // is null.
        if (barterItem == null || barterItem.func_190926_b() || sellingItem == null) {
            return;
        }

        FontRenderer fontRenderer = this.minecraft.field_71466_p;
        int width = resolution.func_78326_a();
        int height = resolution.func_78328_b();

        int lineCount = 0;

        int linesBought = 0;
        int lengthBought = 0;
        int linesSold = 0;
        int lengthSold = 0;

        // Counts the selling item's non-empty tooltip lines and keeps the widest line's pixel
        // width in lengthBought. Empty lines are still measured but never exceed a positive width.
        for (int i = 0; i < sellingItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).size(); i++) {
            String tooltip = sellingItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).get(i).toString();

            if (!tooltip.isEmpty()) {
                lineCount++;
            }

            if (fontRenderer.func_78256_a(tooltip) > lengthBought) {
                lengthBought = fontRenderer.func_78256_a(tooltip);
            }
        }

        int barterLineCount = 0;

        // Runs the same pass over the barter item into the same lengthBought, so it ends as the
        // widest line of either item. The line count below is then raised to the larger of the two
        // items' counts.
        for (int i = 0; i < barterItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).size(); i++) {
            String tooltip = barterItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).get(i).toString();

            if (!tooltip.isEmpty()) {
                barterLineCount++;
            }

            if (fontRenderer.func_78256_a(tooltip) > lengthBought) {
                lengthBought = fontRenderer.func_78256_a(tooltip);
            }
        }

        if (barterLineCount > lineCount) {
            lineCount = barterLineCount;
        }

        linesSold = Math.max(linesSold, lineCount);

        final boolean drawDesc = this.minecraft.field_71439_g.func_70093_af();
        // linesBought stays 0 here, so descHeight is the larger non-empty line count times the 10
        // px line step used when the descriptions are drawn.
        final int descHeight = Math.max(linesBought, linesSold) * 10;

        int w = 120;
        if (drawDesc) {
            w = 300;
        }


        // Compact mode always gives h = 60. In detailed mode with 3 tooltip lines, descHeight is
        // 30 and h = 44 + 30 + 16 - 10 = 80.
        int h = 44 + (drawDesc ? descHeight : 0) + 16;

        // A negative offset lifts the panel above the screen centre: -72 in compact mode, and -80
        // + 15 + 8 - 5 = -62 for the 3-line detailed case, so taller panels move down by half
        // their extra height.
        int centerYOff = -80 + (drawDesc ? (descHeight / 2) : 0) + 8;

        if (drawDesc) {
            h -= 10;
            centerYOff -= 5;
        }

        int cx = width / 2;
        int x = cx - w / 2;
        // For a scaled height of 240 in compact mode, y = 120 - 30 - 72 = 18.
        int y = (height / 2) - (h / 2) + centerYOff;


        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0, 0, -100);

        GlStateManager.func_179140_f();
        // Both gradient rectangles use the same colours: the main panel, and an 8 px strip 4 px
        // below it that holds the small hint label.
        func_73733_a(x, y, x + w, y + h, -1072689136, -804253680);
        func_73733_a(x, y + h + 4, x + w, y + h + 12, -1072689136, -804253680);

        // The owner name is centred at cx + 4, so its left edge is at cx + 4 - width/2. The 10 px
        // icon starts 12 px left of that edge, leaving a 2 px gap before the text.
        this.drawAccountIcon(cx - this.minecraft.field_71466_p.func_78256_a(owner) / 2 - 8, y + 8);
        func_73732_a(fontRenderer, owner, cx + 4, y + 8, 0xFFFFFF);

        String commissionText = I18n.func_74838_a("gui.shopBlock.comission") + " " + commission;

        if (!drawDesc) {
            // lengthSold is still 0, so each column is only as wide as its label plus the 16 px
            // item and padding. The barter item sits left of centre with an empty label, and the
            // selling item sits to its right.
            this.drawItemsWithLabel(fontRenderer, "", cx - 37, y + 26, 0xA0A0A0, barterItem, false, lengthSold);
            this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.barter", cx - 1 + 11, y + 26, 0xA0A0A0, sellingItem, false, lengthSold);
            // The commission text is centred at cx - 7, so its right edge is cx - 7 + width/2. The
            // money icon starts 4 px past that. For text 40 px wide, the text ends at cx + 13 and
            // the icon begins at cx + 17.
            this.drawCenteredLabel(this.minecraft.field_71466_p, commissionText, cx + (drawDesc ? 50 : 0) - 7, y + (drawDesc ? 26 : 46), 0xFFFFFF);
            this.drawMoneyIcon(cx - 3 + (drawDesc ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(commissionText) / 2, y + (drawDesc ? 26 : 46));
        } else {
            // Both columns get lengthBought, the widest tooltip line of either item, so their
            // description blocks share one width. They are centred at cx - 100 and cx + 20, with
            // the commission further right at cx + 93.
            this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.in", cx - 100, y + 26, 0xA0A0A0, barterItem, true, lengthBought);
            this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.out", cx + 20, y + 26, 0xA0A0A0, sellingItem, true, lengthBought);
            int shiftX = 100;
            this.drawCenteredLabel(this.minecraft.field_71466_p, commissionText, cx + shiftX - 7, y + 26, 0xA0A0A0);
            this.drawMoneyIcon(cx - 3 + shiftX + this.minecraft.field_71466_p.func_78256_a(commissionText) / 2, y + 26);
        }

        if (!drawDesc) {
            // In compact mode h is 60, so y + 66 equals y + h + 6 and both hint labels fall inside
            // the strip drawn at y + h + 4.
            this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.shift"), cx, y + 66, 0xFFFFFF);
        } else {
            this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.rcm-bought"), cx, y + h + 6, 0xFFFFFF);
        }

        GlStateManager.func_179140_f();

        GlStateManager.func_179121_F();
    }

    /**
     * Follows the drawBarter layout with one item, a left arrow and a price. A zero price or an
     * empty item draws nothing, and the detailed panel is 180 px wide.
     */
    private void drawSell(ScaledResolution resolution, String owner, ItemStack sellingItem, int price) {
        if (sellingItem == null || sellingItem.func_190926_b() || price == 0) {
            return;
        }

        FontRenderer fontRenderer = this.minecraft.field_71466_p;
        int width = resolution.func_78326_a();
        int height = resolution.func_78328_b();

        int lineCount = 0;

        int linesBought = 0;
        int lengthBought = 0;
        int linesSold = 0;
        int lengthSold = 0;

        for (int i = 0; i < sellingItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).size(); i++) {
            String tooltip = sellingItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).get(i).toString();

            if (!tooltip.isEmpty()) {
                lineCount++;
            }

            if (fontRenderer.func_78256_a(tooltip) > lengthBought) {
                lengthBought = fontRenderer.func_78256_a(tooltip);
            }
        }

        linesSold = Math.max(linesSold, lineCount);

        final boolean drawDesc = this.minecraft.field_71439_g.func_70093_af();
        final int descHeight = Math.max(linesBought, linesSold) * 10;

        int w = 120;
        if (drawDesc) {
            w = 180;
        }


        int h = 44 + (drawDesc ? descHeight : 0) + 16;

        int centerYOff = -80 + (drawDesc ? (descHeight / 2) : 0) + 8;

        if (drawDesc) {
            h -= 10;
            centerYOff -= 5;
        }

        int cx = width / 2;
        int x = cx - w / 2;
        int y = (height / 2) - (h / 2) + centerYOff;


        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0, 0, -100);

        GlStateManager.func_179140_f();
        func_73733_a(x, y, x + w, y + h, -1072689136, -804253680);
        func_73733_a(x, y + h + 4, x + w, y + h + 12, -1072689136, -804253680);

        this.drawAccountIcon(cx - this.minecraft.field_71466_p.func_78256_a(owner) / 2 - 8, y + 8);
        func_73732_a(fontRenderer, owner, cx + 4, y + 8, 0xFFFFFF);

        // The arrow sits 1 px above the item row, at cx - 37 in compact mode or cx - 85 when the
        // item column moves left for its description.
        this.drawLeftArrow(cx - (drawDesc ? 85 : 37), y + 26 - 1);
        this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.isSelling", cx - (drawDesc ? 50 : 0) + 10, y + 26, 0xA0A0A0, sellingItem, drawDesc, lengthSold);

        String priceText = I18n.func_74838_a("gui.shopBlock.for") + " " + price;
        // In compact mode the price takes its own row at y + 46. In detailed mode it moves onto
        // the item row at y + 26, shifted 50 px right so the description column stays clear.
        this.drawCenteredLabel(this.minecraft.field_71466_p, priceText, cx + (drawDesc ? 50 : 0) - 7, y + (drawDesc ? 26 : 46), 0xFFFFFF);
        this.drawMoneyIcon(cx - 3 + (drawDesc ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(priceText) / 2, y + (drawDesc ? 26 : 46));

        if (!drawDesc) {
            this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.shift"), cx, y + 66, 0xFFFFFF);
        } else {
            this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.rcm-bought"), cx, y + h + 6, 0xFFFFFF);
        }

        GlStateManager.func_179140_f();

        GlStateManager.func_179121_F();
    }

    /**
     * Mirrors drawSell with a right arrow, the isAccepting label and the rcm-sell hint; a zero
     * price or an empty item draws nothing.
     */
    private void drawBought(ScaledResolution resolution, String owner, ItemStack boughtItem, int price) {
        if (boughtItem == null || boughtItem.func_190926_b() || price == 0) {
            return;
        }

        FontRenderer fontRenderer = this.minecraft.field_71466_p;
        int width = resolution.func_78326_a();
        int height = resolution.func_78328_b();

        int lineCount = 0;

        int linesBought = 0;
        int lengthBought = 0;
        int linesSold = 0;
        int lengthSold = 0;

        for (int i = 0; i < boughtItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).size(); i++) {
            String tooltip = boughtItem.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).get(i).toString();

            if (!tooltip.isEmpty()) {
                lineCount++;
            }

            if (fontRenderer.func_78256_a(tooltip) > lengthBought) {
                lengthBought = fontRenderer.func_78256_a(tooltip);
            }
        }

        linesSold = Math.max(linesSold, lineCount);

        final boolean drawDesc = this.minecraft.field_71439_g.func_70093_af();
        final int descHeight = Math.max(linesBought, linesSold) * 10;

        int w = 120;
        if (drawDesc) {
            w = 180;
        }


        int h = 44 + (drawDesc ? descHeight : 0) + 16;

        int centerYOff = -80 + (drawDesc ? (descHeight / 2) : 0) + 8;

        if (drawDesc) {
            h -= 10;
            centerYOff -= 5;
        }

        int cx = width / 2;
        int x = cx - w / 2;
        int y = (height / 2) - (h / 2) + centerYOff;


        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0, 0, -100);

        GlStateManager.func_179140_f();
        func_73733_a(x, y, x + w, y + h, -1072689136, -804253680);
        func_73733_a(x, y + h + 4, x + w, y + h + 12, -1072689136, -804253680);

        this.drawAccountIcon(cx - this.minecraft.field_71466_p.func_78256_a(owner) / 2 - 8, y + 8);
        func_73732_a(fontRenderer, owner, cx + 4, y + 8, 0xFFFFFF);

        this.drawRightArrow(cx - (drawDesc ? 85 : 37), y + 26 - 1);
        this.drawItemsWithLabel(fontRenderer, "gui.shopBlock.isAccepting", cx - (drawDesc ? 50 : 0) + 10, y + 26, 0xA0A0A0, boughtItem, drawDesc, lengthSold);

        String priceText = I18n.func_74838_a("gui.shopBlock.for") + " " + price;
        this.drawCenteredLabel(this.minecraft.field_71466_p, priceText, cx + (drawDesc ? 50 : 0) - 7, y + (drawDesc ? 26 : 46), 0xFFFFFF);
        this.drawMoneyIcon(cx - 3 + (drawDesc ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(priceText) / 2, y + (drawDesc ? 26 : 46));

        this.drawMoneyIcon(cx - 3 + (drawDesc ? 50 : 0) + this.minecraft.field_71466_p.func_78256_a(priceText) / 2, y + (drawDesc ? 26 : 46));

        if (!drawDesc) {
            this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.shift"), cx, y + 66, 0xFFFFFF);
        } else {
            this.drawSmallCenteredLabel(this.minecraft.field_71466_p, I18n.func_74838_a("gui.shopBlock.rcm-sell"), cx, y + h + 6, 0xFFFFFF);
        }

        GlStateManager.func_179140_f();

        GlStateManager.func_179121_F();
    }

    /**
     * The block starts as the translated label width plus 2 px padding, the 16 px item and another
     * 2 px. In detailed mode it widens to descWidth when that is larger. For a 30 px label the
     * width is 50, so a centre x of 100 gives a left edge of 75.
     */
    private void drawItemsWithLabel(FontRenderer fontRenderer, String label, int x, int y, int colour, ItemStack itemStack, boolean drawDescription, int descWidth) {
        int width = fontRenderer.func_78256_a(I18n.func_74838_a(label)) + 2 + 16 + 2;

        if (drawDescription) {
            width = Math.max(width, descWidth);
        }

        x -= width / 2;

        func_73731_b(fontRenderer, I18n.func_74838_a(label), x, y, colour);

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderHelper.func_74520_c();
        GlStateManager.func_179126_j();
        GlStateManager.func_179091_B();
        // The item is drawn 2 px after the label text and 4 px higher, so the 16 px icon straddles
        // the text row.
        this.minecraft.func_175599_af().func_180450_b(itemStack, x + 2 + fontRenderer.func_78256_a(I18n.func_74838_a(label)), y - 4);
        this.minecraft.func_175599_af().func_180453_a(fontRenderer, itemStack, x + 2 + fontRenderer.func_78256_a(I18n.func_74838_a(label)), y - 4, null);
        RenderHelper.func_74518_a();
        GlStateManager.func_179097_i();
        GlStateManager.func_179140_f();
        GlStateManager.func_179121_F();

        // Description lines start 20 px below the label row, clearing the item icon.
        y += 20;

        if (drawDescription && itemStack != null) {
            boolean itemNameRendered = false;
            // The first non-empty tooltip line is drawn white and later ones grey, each 10 px
            // lower. Empty lines are skipped without moving y, so a list of name, empty line and
            // one more line takes two rows.
            for (String line : itemStack.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL)) {

                if (!line.isEmpty()) {
                    if (itemNameRendered) {
                        func_73731_b(fontRenderer, line, x, y, 0xA0A0A0);
                    } else {
                        func_73731_b(fontRenderer, line, x, y, 0xFFFFFF);
                        itemNameRendered = true;
                    }
                    y += 10;
                }
            }
        }
    }

    private void drawLeftArrow(int x, int y) {
        this.minecraft.func_110434_K().func_110577_a(OverlayShopHint.TEXTURE_ARROW_LEFT);
        // Arrows are stretched to 10 by 10 px at full opacity, whatever the texture's size.
        drawImage(x, y, 10, 10, 1);
    }

    private void drawRightArrow(int x, int y) {
        this.minecraft.func_110434_K().func_110577_a(OverlayShopHint.TEXTURE_ARROW_RIGHT);
        drawImage(x, y, 10, 10, 1);
    }

    private void drawMoneyIcon(int x, int y) {
        GlStateManager.func_179140_f();
        this.minecraft.func_110434_K().func_110577_a(OverlayShopHint.TEXTURE_MONEY);
        // The money icon is 18 by 18 px, drawn from the given top-left corner beside the centred
        // amount.
        drawImage(x, y, 18, 18, 1);
    }

    private void drawAccountIcon(int x, int y) {
        this.minecraft.func_110434_K().func_110577_a(OverlayShopHint.TEXTURE_USER);
        // Drawn 2 px above y so the 10 px icon lines up with the owner text row.
        drawImage(x, y - 2, 10, 10, 1);
    }

    /**
     * Maps the whole bound texture onto one quad (UV 0 to 1), stretched to w by h, with a white
     * tint and the given alpha.
     */
    public static void drawImage(double x, double y, double w, double h, float alpha) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices run bottom-left, bottom-right, top-right, top-left. v is 1 at the larger y,
        // which is lower on screen, so the texture appears upright.
        buffer.func_181662_b(x, y + h, 0).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(x + w, y + h, 0).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(x + w, y, 0).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(x, y, 0).func_187315_a(0, 0).func_181675_d();
        tessellator.func_78381_a();
    }

    public void drawSmallCenteredLabel(FontRenderer fontRenderer, String label, int x, int y, int color) {
        GlStateManager.func_179094_E();
        // After the 0.5 scale, the translate by (x, y) and the draw at x - width/2 both land at
        // half size. For x = 160 and a label 80 px wide, the text starts at 0.5 * (160 + 120) =
        // 140 and spans 40 px to 180, centred on 160.
        GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179140_f();
        fontRenderer.func_175063_a(label, x - fontRenderer.func_78256_a(label) / 2, y, color);
        GlStateManager.func_179121_F();
    }

    public void drawCenteredLabel(FontRenderer fontRenderer, String label, int x, int y, int color) {
        // The half width uses integer division: a 41 px label starts at x - 20, one pixel off
        // exact centring.
        fontRenderer.func_175063_a(label, x - fontRenderer.func_78256_a(label) / 2, y, color);
    }
}
