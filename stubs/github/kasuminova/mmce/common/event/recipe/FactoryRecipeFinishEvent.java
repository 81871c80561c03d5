// Stand-in for MMCE's FactoryRecipeFinishEvent: posted when a recipe of a factory controller completes.
package github.kasuminova.mmce.common.event.recipe;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public class FactoryRecipeFinishEvent extends RecipeEvent {
    public FactoryRecipeFinishEvent(TileMultiblockMachineController controller, ActiveMachineRecipe recipe) { super(controller, recipe); }
}
