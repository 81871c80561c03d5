// Stand-in for AE2's IGridHost: a tile entity that has a grid node.
package appeng.api.networking;

import appeng.api.util.AECableType;
import appeng.api.util.AEPartLocation;

public interface IGridHost {
    IGridNode getGridNode(AEPartLocation dir);

    AECableType getCableConnectionType(AEPartLocation dir);

    void securityBreak();
}
