// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    /** Closes the open screen, and with it the container. */
    @Override
    public void func_71053_j() {
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
