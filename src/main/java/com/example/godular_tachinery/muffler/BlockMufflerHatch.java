package com.example.godular_tachinery.muffler;

import com.example.godular_tachinery.GodularTachinery;
import com.example.godular_tachinery.gui.GodularGuiHandler;

import hellfirepvp.modularmachinery.common.block.BlockMachineComponent;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Muffler Hatch block for Modular Machinery.
 *
 * <p>Right-clicking opens the hatch's own GUI.</p>
 * */
public class BlockMufflerHatch extends BlockMachineComponent {

    /**
     * Uses metadata bits 0-2; the six EnumFacing ordinals, 0 to 5, fit in three bits.
     */
    public static final PropertyDirection FACING    = PropertyDirection.func_177714_a("facing");
    /**
     * True when the hatch's exhaust is obstructed. Stored in metadata bit 3.
     */
    public static final PropertyBool OBSTRUCTED    = PropertyBool.func_177716_a("obstructed");

    /* Number of buffer slots */
    private final int    bufferSlots;
    /** Translation key suffix, e.g. {@code "muffler_hatch"} → {@code "godular_tachinery.muffler_hatch"}. */
    private final String translationSuffix;

    /** Convenience constructor defaulting to 4 slots ("muffler_hatch"). */
    public BlockMufflerHatch() {
        this(4, "muffler_hatch");
    }

    /**
     * @param bufferSlots number of buffer slots
     */
    protected BlockMufflerHatch(int bufferSlots) {
        this(bufferSlots, "muffler_hatch");
    }

    /**
     * Full constructor.
     *
     * @param bufferSlots       number of buffer slots
     * @param translationSuffix translation key suffix (e.g. {@code "medium_muffler_hatch"})
     */
    protected BlockMufflerHatch(int bufferSlots, String translationSuffix) {
        super(Material.field_151573_f);
        this.bufferSlots       = bufferSlots;
        this.translationSuffix = translationSuffix;
        func_149711_c(2.0F);
        func_149752_b(10.0F);
        func_149672_a(SoundType.field_185852_e);
        setHarvestLevel("pickaxe", 1);
        // Full key is "godular_tachinery." plus the suffix, e.g.
        // "godular_tachinery.huge_muffler_hatch"; lang entries must match it.
        func_149663_c("godular_tachinery." + translationSuffix);
        // Default state is NORTH and unobstructed; getStateFromMeta falls back to the same facing.
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(FACING,    EnumFacing.NORTH)
                .func_177226_a(OBSTRUCTED, false));
    }

    public int getBufferSlots() {
        return bufferSlots;
    }

    @Nonnull
    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, OBSTRUCTED);
    }

    @Override
    public IBlockState func_180642_a(@Nonnull World world, @Nonnull BlockPos pos,
                                     @Nonnull EnumFacing facing, float hitX, float hitY, float hitZ,
                                     int meta, @Nonnull EntityLivingBase placer) {
        // The hatch faces the clicked side, away from the block it was placed on. A new hatch
        // always starts unobstructed.
        return func_176223_P().func_177226_a(FACING, facing);
    }

    @Nonnull
    @Override
    public IBlockState func_176203_a(int meta) {
        // Bits 0-2: facing ordinal; bit 3: obstructed flag
        int facingOrdinal = meta & 7;
        // Three bits also allow 6 and 7, which have no EnumFacing. They map to NORTH instead of
        // indexing past the array.
        if (facingOrdinal >= EnumFacing.values().length) facingOrdinal = EnumFacing.NORTH.ordinal();
        return func_176223_P()
                .func_177226_a(FACING,     EnumFacing.values()[facingOrdinal])
                .func_177226_a(OBSTRUCTED, (meta & 8) != 0);
    }

    @Override
    public int func_176201_c(@Nonnull IBlockState state) {
        // Inverse of getStateFromMeta. For example, EAST (ordinal 5) with OBSTRUCTED gives 5 | 8 =
        // 13.
        return state.func_177229_b(FACING).ordinal()
                | (state.func_177229_b(OBSTRUCTED) ? 8 : 0);
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
        // Each tile gets this block's slot count, so the size variants differ only by this value
        // and their translation key.
        return new TileMufflerHatch(bufferSlots);
    }

    /** Covers callers of the {@code int meta} overload. */
    @Nonnull
    @SuppressWarnings("deprecation")
    @Override
    public TileEntity func_149915_a(@Nonnull World worldIn, int meta) {
        return new TileMufflerHatch(bufferSlots);
    }

    @Nonnull
    @Override
    public EnumBlockRenderType func_149645_b(@Nonnull IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    /**
     * Right-click opens the hatch's own GUI (server side) when the tile is a muffler hatch.
     */
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ){
        // On the client the click is reported as handled without opening anything. The server
        // opens the GUI.
        if (worldIn.field_72995_K) return true;
        TileEntity te = worldIn.func_175625_s(pos);
        // With no tile, or a tile of another type, returning false leaves the click unhandled.
        if (!(te instanceof TileMufflerHatch)) return false;
        playerIn.openGui(GodularTachinery.INSTANCE, GodularGuiHandler.GUI_MUFFLER_HATCH, worldIn,
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }

    /**
     * CUTOUT render layer so transparent parts of the model render correctly.
     */
    @Nonnull
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }
}
