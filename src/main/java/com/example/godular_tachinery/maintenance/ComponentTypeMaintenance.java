package com.example.godular_tachinery.maintenance;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;

import javax.annotation.Nullable;

/**
 * ComponentType for the maintenance component.
 */
public class ComponentTypeMaintenance extends ComponentType {
    /**
     * Same as the base behaviour: this type needs no other mod to be present.
     */
    @Nullable @Override
    public String requiresModid() { return null; } // always available, no mod requirement
}
