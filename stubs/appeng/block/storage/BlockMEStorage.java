// Stand-in for an AE2 ME storage block (drive with cells): a block whose tile stores items up to a capacity.
package appeng.block.storage;

import appeng.tile.storage.TileMEStorage;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockMEStorage extends Block {
    private final int capacity;

    public BlockMEStorage(int capacity) {
        super(Material.field_151573_f);
        this.capacity = capacity;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileMEStorage(capacity);
    }
}
