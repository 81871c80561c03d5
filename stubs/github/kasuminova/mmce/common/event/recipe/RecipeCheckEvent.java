// Stand-in for MMCE's RecipeCheckEvent: posted before a controller starts a recipe.
package github.kasuminova.mmce.common.event.recipe;

import github.kasuminova.mmce.common.event.Phase;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public class RecipeCheckEvent extends RecipeEvent {
    public final Phase phase;

    public RecipeCheckEvent(TileMultiblockMachineController controller, ActiveMachineRecipe recipe, Phase phase) {
        super(controller, recipe);
        this.phase = phase;
    }

    public void setFailed(String reason) { fail(false, reason); }
}
