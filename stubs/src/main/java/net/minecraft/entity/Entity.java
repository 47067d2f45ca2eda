// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

import standin.Host;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public abstract String func_70005_c_();

    /** Moves the entity and its previous position to the point, looking along yaw and pitch. */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70165_t = x;
        field_70167_r = field_70163_u = y;
        field_70166_s = field_70161_v = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
    }

    public float func_70047_e() {
        return 1.62F;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public double func_174818_b(BlockPos pos) {
        return pos.func_177957_d(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_145747_a(ITextComponent component) {
        Host.print("chat to " + func_70005_c_() + ": " + component.func_150260_c());
    }
}
