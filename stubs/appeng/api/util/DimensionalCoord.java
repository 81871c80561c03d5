// Stand-in for AE2's DimensionalCoord: a world and a block position.
package appeng.api.util;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class DimensionalCoord {
    private final World world;
    private final BlockPos pos;

    public DimensionalCoord(TileEntity tile) {
        this.world = tile.func_145831_w();
        this.pos = tile.func_174877_v();
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }
}
