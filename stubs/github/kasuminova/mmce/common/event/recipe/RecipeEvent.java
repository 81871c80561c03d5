// Stand-in for MMCE's RecipeEvent: an event about a controller's recipe, which a handler may fail.
package github.kasuminova.mmce.common.event.recipe;

import github.kasuminova.mmce.common.event.machine.MachineEvent;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

public abstract class RecipeEvent extends MachineEvent {
    private final ActiveMachineRecipe activeRecipe;
    private String failureReason;
    private boolean destructRecipe;

    protected RecipeEvent(TileMultiblockMachineController controller, ActiveMachineRecipe activeRecipe) {
        super(controller);
        this.activeRecipe = activeRecipe;
    }

    public ActiveMachineRecipe getActiveRecipe() { return activeRecipe; }

    protected void fail(boolean destructRecipe, String reason) {
        this.destructRecipe = destructRecipe;
        this.failureReason = reason;
    }

    public boolean isFailure() { return failureReason != null; }

    public String getFailureReason() { return failureReason; }

    public boolean isDestructRecipe() { return destructRecipe; }
}
