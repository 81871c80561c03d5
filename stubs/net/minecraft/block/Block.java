// Stand-in for Minecraft's Block, with Forge's additions (registry name, tile entities, harvest level).
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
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
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final ForgeRegistry<Block> field_149771_c = new ForgeRegistry<>(Block.class); // REGISTRY

    protected final Material field_149764_J; // material
    protected final BlockStateContainer field_176227_L; // blockState
    private IBlockState defaultState;
    private String translationKey = "null";
    protected float hardness;
    protected float resistance;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        this.defaultState = field_176227_L.func_177621_b();
    }

    public BlockStateContainer func_176194_O() { return field_176227_L; } // getBlockState

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); } // createBlockState

    public final IBlockState func_176223_P() { return defaultState; } // getDefaultState

    protected final void func_180632_j(IBlockState state) { this.defaultState = state; } // setDefaultState

    public IBlockState func_176203_a(int meta) { return func_176223_P(); } // getStateFromMeta

    /**
     * Always 0 here; vanilla throws for a state that has properties unless the block overrides
     * this.
     */
    public int func_176201_c(IBlockState state) { return 0; } // getMetaFromState

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
                                     int meta, EntityLivingBase placer) { // getStateForPlacement
        return func_176203_a(meta);
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) { // onBlockActivated
        return false;
    }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; } // getRenderType

    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; } // getRenderLayer

    /**
     * Vanilla's setHardness also raises resistance to at least five times the hardness; this stub
     * sets hardness only.
     */
    public Block func_149711_c(float hardness) { this.hardness = hardness; return this; } // setHardness

    public Block func_149752_b(float resistance) { this.resistance = resistance * 3.0F; return this; } // setResistance

    public Block func_149672_a(SoundType sound) { return this; } // setSoundType

    public void setHarvestLevel(String tool, int level) { this.harvestTool = tool; this.harvestLevel = level; }

    public Block func_149663_c(String key) { this.translationKey = key; return this; } // setTranslationKey

    public String func_149739_a() { return "tile." + translationKey; } // getTranslationKey

    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return field_149764_J.func_76222_j(); } // isReplaceable

    /**
     * Always false here; Forge's default is true for a block that implements ITileEntityProvider.
     */
    public boolean hasTileEntity(IBlockState state) { return false; }

    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) { return null; }
}
