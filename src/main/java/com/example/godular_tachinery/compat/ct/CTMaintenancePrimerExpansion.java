package com.example.godular_tachinery.compat.ct;

import com.example.godular_tachinery.maintenance.MaintenanceConfig;

import crafttweaker.annotations.ZenRegister;

import hellfirepvp.modularmachinery.common.integration.crafttweaker.RecipePrimer;

import stanhebben.zenscript.annotations.ZenExpansion;
import stanhebben.zenscript.annotations.ZenMethod;

/**
 * CraftTweaker expansion on {@code mods.modularmachinery.RecipePrimer} for the
 * per-recipe maintenance multiplier.
 *
 * <p>Fluent pattern — returns the primer so you can chain with other
 * {@code RecipePrimer} calls:</p>
 * <pre>{@code
 * mods.modularmachinery.RecipeBuilder.newBuilder("myrecipe", "machine", 200)
 *     .addItemInput(<some:input>)
 *     .addItemOutput(<some:output>)
 *     .setMaintenanceMultiplier(0.5)
 *     .build();
 * }</pre>
 *
 * <p>Values below 0 are clamped to 0.0 (no maintenance damage at all).</p>
 */
@ZenRegister
@ZenExpansion("mods.modularmachinery.RecipePrimer")
public class CTMaintenancePrimerExpansion {

    /**
     * As a ZenExpansion static method, it receives the primer the script calls on as its first
     * parameter.
     */
    @ZenMethod
    public static RecipePrimer setMaintenanceMultiplier(RecipePrimer primer, float multiplier) {
        if (multiplier < 0.0f) multiplier = 0.0f;
        // Keyed by the recipe's registry name, so a second call for the same recipe replaces the
        // earlier multiplier.
        MaintenanceConfig.RECIPE_MULTIPLIERS.put(primer.getRecipeRegistryName(), multiplier);
        return primer;
    }
}
