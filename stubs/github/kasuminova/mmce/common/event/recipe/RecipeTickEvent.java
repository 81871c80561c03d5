// Stand-in for MMCE's RecipeTickEvent: posted on each tick of a running recipe.
package github.kasuminova.mmce.common.event.recipe;

import github.kasuminova.mmce.common.event.Phase;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public class RecipeTickEvent extends RecipeEvent {
    public final Phase phase;

    public RecipeTickEvent(TileMultiblockMachineController controller, ActiveMachineRecipe recipe, Phase phase) {
        super(controller, recipe);
        this.phase = phase;
    }

    /** Holds the recipe this tick; {@code destructRecipe} drops it. */
    public void setFailed(boolean destructRecipe, String reason) { fail(destructRecipe, reason); }
}
