// Stand-in for MMCE's MachineRecipe: a named recipe of a machine that takes a number of ticks.
package hellfirepvp.modularmachinery.common.crafting;

import net.minecraft.util.ResourceLocation;

public class MachineRecipe {
    private final ResourceLocation registryName;
    private final int tickTime;

    public MachineRecipe(ResourceLocation registryName, int tickTime) {
        this.registryName = registryName;
        this.tickTime = tickTime;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public int getRecipeTotalTickTime() { return tickTime; }
}
