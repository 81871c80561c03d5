/*
 * Wraps one TileMufflerHatch as a Modular Machinery input component that reports the shared
 * muffler component type and hands back that same tile as its container provider.
 */
package com.example.godular_tachinery.muffler;

import com.example.godular_tachinery.event.GodularRegistryEvents;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;
import hellfirepvp.modularmachinery.common.machine.IOType;
import hellfirepvp.modularmachinery.common.machine.MachineComponent;

/**
 * {@link MachineComponent} wrapper for {@link TileMufflerHatch}.
 */
public class MufflerMachineComponent extends MachineComponent<TileMufflerHatch> {

    private final TileMufflerHatch tile;

    public MufflerMachineComponent(TileMufflerHatch tile) {
        super(IOType.INPUT);
        this.tile = tile;
    }

    @Override
    public ComponentType getComponentType() {
        return GodularRegistryEvents.COMPONENT_MUFFLER;
    }

    @Override
    public TileMufflerHatch getContainerProvider() {
        return tile;
    }
}
