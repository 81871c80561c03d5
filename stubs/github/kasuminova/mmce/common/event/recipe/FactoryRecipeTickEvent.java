// Stand-in for MMCE's FactoryRecipeTickEvent: posted on each tick of a running recipe of a factory controller.
package github.kasuminova.mmce.common.event.recipe;

import github.kasuminova.mmce.common.event.Phase;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public class FactoryRecipeTickEvent extends RecipeEvent {
    public final Phase phase;

    public FactoryRecipeTickEvent(TileMultiblockMachineController controller, ActiveMachineRecipe recipe, Phase phase) {
        super(controller, recipe);
        this.phase = phase;
    }

    /** Holds the recipe this tick; {@code destructRecipe} drops it. */
    public void setFailed(boolean destructRecipe, String reason) { fail(destructRecipe, reason); }
}
