// Stand-in for MMCE's RecipeFinishEvent: posted when a recipe completes.
package github.kasuminova.mmce.common.event.recipe;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public class RecipeFinishEvent extends RecipeEvent {
    public RecipeFinishEvent(TileMultiblockMachineController controller, ActiveMachineRecipe recipe) { super(controller, recipe); }
}
