// Stand-in for MMCE's MachineComponent: what a component tile offers its machine, by component type.
package hellfirepvp.modularmachinery.common.machine;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;

public abstract class MachineComponent<T> {
    private final IOType ioType;

    public MachineComponent(IOType ioType) { this.ioType = ioType; }

    public IOType getIOType() { return ioType; }

    public abstract ComponentType getComponentType();

    public abstract T getContainerProvider();
}
