package com.example.godular_tachinery.muffler;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;

import javax.annotation.Nullable;

/**
 * MMCE component type for Muffler Hatches.
 */
public class ComponentTypeMuffler extends ComponentType {

    @Nullable
    @Override
    public String requiresModid() {
        return null; // no external mod dependency
    }
}
