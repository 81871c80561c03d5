// Stand-in for AE2's Grid: a network of nodes whose storage is the one ME storage block joined to it.
package appeng.me;

import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.channels.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AEPartLocation;

import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Grid implements IStorageGrid {
    private IMEMonitor<IAEItemStack> storage;

    /** The grid of a ready grid host next to {@code pos} on one of {@code sides}, else a new grid. */
    public static Grid join(World world, BlockPos pos, Set<EnumFacing> sides) {
        for (EnumFacing side : sides) {
            TileEntity tile = world.func_175625_s(pos.func_177972_a(side));
            if (!(tile instanceof IGridHost)) continue;
            IGridNode node = ((IGridHost) tile).getGridNode(AEPartLocation.INTERNAL);
            if (node instanceof GridNode) return ((GridNode) node).getGrid();
        }
        return new Grid();
    }

    @Override
    public IMEMonitor<IAEItemStack> getInventory(IItemStorageChannel channel) {
        return storage;
    }

    public boolean hasStorage() {
        return storage != null;
    }

    public void setStorage(IMEMonitor<IAEItemStack> storage) {
        this.storage = storage;
    }

    /** Forgets {@code storage} if it is this grid's storage. */
    public void removeStorage(IMEMonitor<IAEItemStack> storage) {
        if (this.storage == storage) this.storage = null;
    }
}
