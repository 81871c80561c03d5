// Stand-in for MMCE's MachineStructureFormedEvent: posted when a controller's structure forms.
package github.kasuminova.mmce.common.event.machine;

import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public class MachineStructureFormedEvent extends MachineEvent {
    public MachineStructureFormedEvent(TileMultiblockMachineController controller) { super(controller); }
}
