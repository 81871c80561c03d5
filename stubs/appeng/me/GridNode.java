// Stand-in for AE2's GridNode: a node that belongs to one grid.
package appeng.me;

import appeng.api.networking.IGridNode;

public class GridNode implements IGridNode {
    private final Grid grid;

    public GridNode(Grid grid) {
        this.grid = grid;
    }

    public Grid getGrid() {
        return grid;
    }
}
