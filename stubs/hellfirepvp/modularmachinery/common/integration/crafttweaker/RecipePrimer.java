// Stand-in for MMCE's CraftTweaker RecipePrimer: a recipe being built by a script for a machine.
package hellfirepvp.modularmachinery.common.integration.crafttweaker;

import hellfirepvp.modularmachinery.common.crafting.MachineRecipe;
import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.machine.MachineRegistry;

import net.minecraft.util.ResourceLocation;

public class RecipePrimer {
    private final ResourceLocation recipeName;
    private final ResourceLocation machineName;
    private final int tickTime;

    /** As {@code RecipeBuilder.newBuilder(name, machine, ticks)} in a script. */
    public RecipePrimer(String name, String machine, int tickTime) {
        this.recipeName = new ResourceLocation("modularmachinery", name);
        this.machineName = new ResourceLocation("modularmachinery", machine);
        this.tickTime = tickTime;
    }

    public ResourceLocation getRecipeRegistryName() { return recipeName; }

    /** Adds the recipe to its machine. */
    public void build() {
        DynamicMachine machine = MachineRegistry.getRegistry().getMachine(machineName);
        if (machine == null) throw new IllegalStateException("No machine " + machineName);
        machine.addRecipe(new MachineRecipe(recipeName, tickTime));
    }
}
