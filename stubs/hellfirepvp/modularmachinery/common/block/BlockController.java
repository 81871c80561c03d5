// Stand-in for MMCE's controller blocks: placing one makes the controller (or factory controller) of a machine.
package hellfirepvp.modularmachinery.common.block;

import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * MMCE has a separate block class for factory controllers; this stub folds both into one class
 * with the factory flag.
 */
public class BlockController extends Block {
    private final DynamicMachine machine;
    private final boolean factory;

    public BlockController(DynamicMachine machine, boolean factory) {
        super(Material.field_151573_f);
        this.machine = machine;
        this.factory = factory;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileMultiblockMachineController(machine, factory);
    }
}
