// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import standin.Host;

public abstract class EntityPlayer extends EntityLivingBase {
    private final String name;
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /**
     * Holds no slots, unlike Minecraft's ContainerPlayer with its crafting, armour and inventory
     * slots.
     */
    public final Container field_71069_bz = new Container() {
        @Override
        public boolean func_75145_c(EntityPlayer player) {
            return true;
        }
    };
    public Container field_71070_bA = field_71069_bz;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        // The off hand always gives the empty stack; Minecraft returns the off-hand slot.
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : ItemStack.field_190927_a;
    }

    /** Drops the stack at the player's feet; the stand-in only tells of it. */
    public void func_71019_a(ItemStack stack, boolean traceItem) {
        Host.print("dropped " + stack + " at " + func_70005_c_());
    }

    /** Server: the GUI handler's container becomes openContainer. Client: its screen is displayed. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.standInGuiHandler(mod);
        // Unlike Forge, the server branch sends no packet to the client and sets no window id.
        if (this instanceof EntityPlayerMP) {
            Object container = handler.getServerGuiElement(modGuiId, this, world, x, y, z);
            if (container instanceof Container) {
                closeOpenContainer();
                field_71070_bA = (Container) container;
                Host.print("opened container " + container.getClass().getSimpleName() + " for " + name);
            }
        } else {
            Object screen = handler.getClientGuiElement(modGuiId, this, world, x, y, z);
            if (screen instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
        }
    }

    private void closeOpenContainer() {
        if (field_71070_bA != field_71069_bz) field_71070_bA.func_75134_a(this);
    }

    /** Closes the open container. */
    public void func_71053_j() {
        closeOpenContainer();
        field_71070_bA = field_71069_bz;
    }
}
