/*
 * Swaps the tile this block creates for a TileAutoMaintenanceHatch. The facing and
 * needs-maintenance states, and the right-click repair handling, come from BlockMaintenanceHatch
 * unchanged; only the unlocalised name and the tile factory differ.
 */
package com.example.godular_tachinery.maintenance;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Auto-maintenance hatch: a maintenance hatch backed by a {@link TileAutoMaintenanceHatch}.
 */
public class BlockAutoMaintenanceHatch extends BlockMaintenanceHatch {

    /**
     * The implicit parent constructor runs first, so hardness, sound, harvest level and the
     * default state are inherited; the name set there is then replaced.
     */
    public BlockAutoMaintenanceHatch() {
        // Override the unlocalised name from BlockMaintenanceHatch
        this.func_149663_c("godular_tachinery.auto_maintenance_hatch");
    }

    @Override
    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileAutoMaintenanceHatch();
    }

    /**
     * Both factory overrides return the same tile type, so this block gets that tile whichever
     * entry point is used.
     */
    @Override
    @Nullable
    public TileEntity func_149915_a(@Nonnull World worldIn, int meta) {
        return new TileAutoMaintenanceHatch();
    }
}
