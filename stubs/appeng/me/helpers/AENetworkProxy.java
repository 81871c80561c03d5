// Stand-in for AE2's AENetworkProxy: gives a tile entity a grid node, joining a ready neighbour's grid when ready.
package appeng.me.helpers;

import appeng.api.networking.IGridNode;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.util.DimensionalCoord;
import appeng.me.Grid;
import appeng.me.GridAccessException;
import appeng.me.GridNode;

import java.util.EnumSet;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

public class AENetworkProxy {
    private final IGridProxyable host;
    private final String nbtName;
    private ItemStack visual;
    private EnumSet<EnumFacing> validSides = EnumSet.allOf(EnumFacing.class);
    private double idlePowerUsage;
    private GridNode node;

    /** {@code inWorld} is always true for a tile entity; this stand-in does not use it. */
    public AENetworkProxy(IGridProxyable host, String nbtName, ItemStack visual, boolean inWorld) {
        this.host = host;
        this.nbtName = nbtName;
        this.visual = visual;
    }

    public void setValidSides(EnumSet<EnumFacing> sides) {
        this.validSides = EnumSet.copyOf(sides);
    }

    public void setIdlePowerUsage(double usage) {
        this.idlePowerUsage = usage;
    }

    public void setVisualRepresentation(ItemStack visual) {
        this.visual = visual;
    }

    /** Ready and in a grid that has storage. */
    public boolean isActive() {
        return node != null && node.getGrid().hasStorage();
    }

    public IStorageGrid getStorage() throws GridAccessException {
        if (!isActive()) throw new GridAccessException();
        return node.getGrid();
    }

    public void readFromNBT(NBTTagCompound compound) {
        NBTTagCompound own = compound.func_74775_l(nbtName);
        if (own.func_74764_b("idlePower")) idlePowerUsage = own.func_74769_h("idlePower");
    }

    public void writeToNBT(NBTTagCompound compound) {
        NBTTagCompound own = new NBTTagCompound();
        own.func_74780_a("idlePower", idlePowerUsage);
        compound.func_74782_a(nbtName, own);
    }

    public void validate() {
        // Nothing to schedule here: the host's onLoad calls onReady.
    }

    /** Leaves the grid. */
    public void invalidate() {
        if (node == null) return;
        node = null;
        host.gridChanged();
    }

    public void onChunkUnload() {
        invalidate();
    }

    /** Makes the node, in the grid of a ready neighbour on a valid side or else in a new grid. */
    public void onReady() {
        DimensionalCoord at = host.getLocation();
        node = new GridNode(Grid.join(at.getWorld(), at.getPos(), validSides));
        host.gridChanged();
    }

    /** Null until ready. */
    public IGridNode getNode() {
        return node;
    }
}
