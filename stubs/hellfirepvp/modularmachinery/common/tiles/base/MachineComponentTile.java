// Stand-in for MMCE's MachineComponentTile: a tile entity that a machine structure can use as a component.
package hellfirepvp.modularmachinery.common.tiles.base;

import hellfirepvp.modularmachinery.common.machine.MachineComponent;

import javax.annotation.Nullable;

public interface MachineComponentTile {
    @Nullable
    MachineComponent<?> provideComponent();
}
