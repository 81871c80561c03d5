// Stand-in for MMCE's BlockMachineComponent: a block with a component tile entity.
package hellfirepvp.modularmachinery.common.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class BlockMachineComponent extends Block {
    public BlockMachineComponent(Material material) { super(material); }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) { return func_149915_a(world, func_176201_c(state)); }

    @Nullable
    public abstract TileEntity func_149915_a(World world, int meta); // createNewTileEntity
}
