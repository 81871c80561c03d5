// Stand-in for Minecraft's World: block states and tile entities by position, players, particles and the tick.
package net.minecraft.world;

import hellfirepvp.modularmachinery.ModularMachinery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * Keeps blocks and tile entities in plain maps, with no chunks, lighting or neighbor updates. Its
 * only entities are the players in field_73010_i.
 */
public class World implements IBlockAccess {
    public final boolean field_72995_K; // isRemote
    public final List<EntityPlayer> field_73010_i = new ArrayList<>(); // playerEntities
    /** The particles a client world was asked to show. */
    public final List<EnumParticleTypes> particles = new ArrayList<>();
    /** The client world that sees this server world, as in single-player; block changes and tile updates reach it. */
    @Nullable public World clientWorld;

    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();

    public World(boolean isRemote) { this.field_72995_K = isRemote; }

    @Override
    public IBlockState func_180495_p(BlockPos pos) { // getBlockState
        IBlockState state = states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /** Flag 2 sends the change to the client world. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) { // setBlockState
        Block oldBlock = func_180495_p(pos).func_177230_c();
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) states.remove(pos);
        else states.put(pos, state);
        // Only flag bit 2 is read. Neighbor notification (bit 1) never happens here.
        if (oldBlock != block) {
            TileEntity old = tiles.remove(pos);
            if (old != null) old.func_145843_s();
            if (block.hasTileEntity(state)) func_175690_a(pos, block.createTileEntity(this, state));
        }
        if (clientWorld != null && (flags & 2) != 0) clientWorld.func_180501_a(pos, state, flags);
        return true;
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); } // getTileEntity

    public void func_175690_a(BlockPos pos, @Nullable TileEntity tile) { // setTileEntity
        TileEntity old = tile == null ? tiles.remove(pos) : tiles.put(pos, tile);
        if (old != null && old != tile) old.func_145843_s();
        if (tile == null) return;
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tile.func_145829_t();
        tile.onLoad();
    }

    public boolean func_175623_d(BlockPos pos) { // isAirBlock
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) { // destroyBlock
        // dropBlock is ignored. Unlike Minecraft, nothing is dropped and no break effect plays.
        if (func_175623_d(pos)) return false;
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public boolean func_72838_d(EntityPlayer player) { // spawnEntity
        player.field_70170_p = this;
        return field_73010_i.add(player);
    }

    /**
     * Searches only the players, where Minecraft's lookup covers every entity in the box.
     */
    public <T> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) { // getEntitiesWithinAABB
        List<T> found = new ArrayList<>();
        for (EntityPlayer player : field_73010_i) {
            if (type.isInstance(player) && player.func_174813_aQ().func_72326_a(box)) found.add(type.cast(player));
        }
        return found;
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed, int... parameters) { // spawnParticle
        if (field_72995_K) particles.add(type);
    }

    /** One world tick: each ticking tile entity updates, then MMCE's sync tasks run. */
    public void func_72835_b() { // tick
        for (TileEntity tile : new ArrayList<>(tiles.values())) {
            if (tile instanceof ITickable && !tile.func_145837_r()) ((ITickable) tile).func_73660_a();
        }
        ModularMachinery.EXECUTE_MANAGER.runSyncTasks();
    }
}
