/*
 * Draws the local account balance in the bottom-right corner of the screen: a 64x16 background
 * quad with the number centred above it. Its position comes from the four ClientConfig offsets.
 * Nothing is drawn while the balance is negative, which is the -1 that CAccountManager holds until
 * setBalance is called.
 */
package org.zalvetro.economy.mod.side.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import org.zalvetro.economy.mod.common.account.Account;
import org.zalvetro.economy.mod.side.client.config.ClientConfig;

public class OverlayBalance extends Gui {
	private static final ResourceLocation TEXTURE = new ResourceLocation("economy_mod", "textures/gui/overlay/balance.png");
	
	private final Minecraft minecraft;
	private final Account account;
	
	public OverlayBalance(Account account) {
		this.minecraft = Minecraft.func_71410_x();
		this.account = account;
	}
	
	public void draw(ScaledResolution resolution, float partialTicks) {
		if(account.getBalance() >= 0)
		{
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.func_179140_f();
			
			minecraft.func_110434_K().func_110577_a(TEXTURE);
			
			GlStateManager.func_179094_E();
			// Moves the origin to the quad's top-left corner. With the default offsets 11 and 8,
			// the quad's right edge is 11 px from the screen's right edge and its bottom is 8 px
			// above the screen's bottom.
			GlStateManager.func_179109_b(resolution.func_78326_a() - (64 + ClientConfig.getBalanceBackX()), resolution.func_78328_b() - (16 + ClientConfig.getBalanceBackY()), 0.0F);
			
	        Tessellator tessellator = Tessellator.func_178181_a();
	        BufferBuilder bufferbuilder = tessellator.func_178180_c();
	        
	        // This draws one 64x16 quad whose UVs span the full width and the top quarter of the
	        // texture.
	        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
	        bufferbuilder.func_181662_b(0D, 16D, field_73735_i).func_187315_a(0D, 0.25D).func_181675_d();
	        bufferbuilder.func_181662_b(64D, 16D, field_73735_i).func_187315_a(1D, 0.25D).func_181675_d();
	        bufferbuilder.func_181662_b(64D, 0D, field_73735_i).func_187315_a(1D, 0D).func_181675_d();
	        bufferbuilder.func_181662_b(0D, 0D, field_73735_i).func_187315_a(0D, 0D).func_181675_d();
	        tessellator.func_78381_a();
			String value = Integer.toString(account.getBalance());
			// Drawn inside the translated space, so the label coordinates are relative to the
			// quad's corner. With the default x of 38 and a text width of 20, the text starts at x
			// 28.
			minecraft.field_71466_p.func_78276_b(value, ClientConfig.getBalanceLabelX() - minecraft.field_71466_p.func_78256_a(value) / 2, ClientConfig.getBalanceLabelY(), 0xFFFFFF);
			
			// Popping the matrix undoes the translation so later drawing is not offset.
			GlStateManager.func_179121_F();
		}
	}
}
