// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    /** Sets the screen up and runs initGui, then posts InitGuiEvent.Post. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    public void func_146276_q_() {
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.BackgroundDrawnEvent(this));
    }

    /** ESC (key code 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    /** A left click on a button calls actionPerformed. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) func_146284_a(button);
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    public void func_146281_b() {
    }

    public List<String> func_191927_a(ItemStack stack) {
        return new ArrayList<>(stack.func_82840_a(field_146297_k.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL));
    }

    /** Stand-in: the host's input, a key typed or a click, as the game hands it to the open screen. */
    public void standInKeyTyped(char typedChar, int keyCode) throws IOException {
        func_73869_a(typedChar, keyCode);
    }

    public void standInMouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        func_73864_a(mouseX, mouseY, mouseButton);
    }
}
