// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import standin.Host;

/** Block states and tiles by position; no chunks, no ticking. */
public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        // A position that was never set gives null in this stub, where Minecraft gives the air
        // block state.
        return states.get(pos);
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tiles.put(pos, tile);
    }

    /**
     * This stub ignores flags, sends no neighbour updates and always returns true, where Minecraft
     * can return false.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        states.put(pos, state);
        tiles.remove(pos);
        if (state.func_177230_c() instanceof ITileEntityProvider) {
            TileEntity tile = ((ITileEntityProvider) state.func_177230_c()).func_149915_a(this, state.func_177230_c().func_176201_c(state));
            if (tile != null) func_175690_a(pos, tile);
        }
        return true;
    }

    /** On a server, the tile's update packet goes to every player in the world. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        TileEntity tile = tiles.get(pos);
        if (field_72995_K || tile == null) return;
        SPacketUpdateTileEntity packet = tile.func_189518_D_();
        if (packet == null) return;
        for (EntityPlayer player : field_73010_i) {
            if (player instanceof EntityPlayerMP) Host.sendToClient((EntityPlayerMP) player, "tile update " + pos + " " + packet.func_148857_g(), packet);
        }
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        Host.print("sound " + sound.getRegistryName() + " at " + pos);
    }

    /** Steps along the line and stops at the first position that holds a block. */
    public RayTraceResult func_72901_a(Vec3d start, Vec3d end, boolean stopOnLiquid) {
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3d point = new Vec3d(start.field_72450_a + dx * i / steps, start.field_72448_b + dy * i / steps, start.field_72449_c + dz * i / steps);
            BlockPos pos = new BlockPos(point.field_72450_a, point.field_72448_b, point.field_72449_c);
            // Any stored state counts as a hit, the side is always UP and stopOnLiquid is ignored,
            // whereas Minecraft reports the face that was hit.
            if (states.containsKey(pos)) return new RayTraceResult(point, EnumFacing.UP, pos);
        }
        return null;
    }
}
