// Stand-in for MMCE's MachineComponentTileNotifiable: a component that hears its machine's events.
package hellfirepvp.modularmachinery.common.tiles.base;

import github.kasuminova.mmce.common.event.machine.MachineEvent;

public interface MachineComponentTileNotifiable {
    void onMachineEvent(MachineEvent event);
}
