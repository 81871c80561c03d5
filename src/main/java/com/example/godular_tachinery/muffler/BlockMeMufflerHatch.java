package com.example.godular_tachinery.muffler;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Block for the ME Muffler Hatch, backed by {@link TileMeMufflerHatch}.
 */
public class BlockMeMufflerHatch extends BlockMufflerHatch {

    /** 16 buffer slots, translation key suffix "me_muffler_hatch". */
    public BlockMeMufflerHatch() {
        // The ME item shows the ME chance setting in its tooltip, not the chance for the 16-slot
        // tier.
        super(16, "me_muffler_hatch");
    }

    /**
     * Creates the ME-specific tile entity.
     * Overrides both the {@code IBlockState} variant and the {@code int meta}
     * variant so {@link TileMeMufflerHatch} is always used.
     */
    @Nullable
    @Override
    public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
        // The base slot count is not passed on here; TileMeMufflerHatch is built with its no-arg
        // constructor.
        return new TileMeMufflerHatch();
    }

    @Nonnull
    @Override
    @SuppressWarnings("deprecation")
    public TileEntity func_149915_a(@Nonnull World worldIn, int meta) {
        return new TileMeMufflerHatch();
    }
}
