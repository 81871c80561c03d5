// Stand-in for MMCE's ActiveMachineRecipe: a recipe in progress.
package hellfirepvp.modularmachinery.common.crafting;

public class ActiveMachineRecipe {
    private final MachineRecipe recipe;
    private int tick;

    public ActiveMachineRecipe(MachineRecipe recipe) { this.recipe = recipe; }

    public MachineRecipe getRecipe() { return recipe; }

    public int getTick() { return tick; }

    /** One tick of progress; true once the recipe's time is up. */
    public boolean tick() { return ++tick >= recipe.getRecipeTotalTickTime(); }
}
