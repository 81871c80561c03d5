// Stand-in for AE2's IGridNode: a machine's place in a grid (see appeng.me.GridNode).
package appeng.api.networking;

public interface IGridNode {
}
