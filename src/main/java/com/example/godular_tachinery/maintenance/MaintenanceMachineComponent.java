/*
 * Wraps a hatch tile as a Modular Machinery input component whose type is the maintenance
 * component type held in GodularRegistryEvents.
 */
package com.example.godular_tachinery.maintenance;

import com.example.godular_tachinery.event.GodularRegistryEvents;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;
import hellfirepvp.modularmachinery.common.machine.IOType;
import hellfirepvp.modularmachinery.common.machine.MachineComponent;

/**
 * Wraps the hatch tile as a MachineComponent with the maintenance component type.
 */
public class MaintenanceMachineComponent extends MachineComponent<TileMaintenanceHatch> {

    /**
     * This is the only state the component holds; the tile is handed back unchanged as the
     * container provider.
     */
    private final TileMaintenanceHatch tile;

    public MaintenanceMachineComponent(TileMaintenanceHatch tile) {
        super(IOType.INPUT);
        this.tile = tile;
    }

    @Override
    public ComponentType getComponentType() {
        return GodularRegistryEvents.COMPONENT_MAINTENANCE;
    }

    @Override
    public TileMaintenanceHatch getContainerProvider() {
        return this.tile;
    }
}
