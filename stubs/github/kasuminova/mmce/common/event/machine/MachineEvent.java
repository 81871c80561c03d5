// Stand-in for MMCE's MachineEvent: an event of one machine controller.
package github.kasuminova.mmce.common.event.machine;

import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public abstract class MachineEvent {
    protected final TileMultiblockMachineController controller;

    protected MachineEvent(TileMultiblockMachineController controller) { this.controller = controller; }

    public TileMultiblockMachineController getController() { return controller; }
}
