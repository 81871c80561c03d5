// Stand-in for MMCE's DynamicMachine: a machine read from a machinery JSON, with its recipes and event handlers.
package hellfirepvp.modularmachinery.common.machine;

import github.kasuminova.mmce.common.event.machine.MachineEvent;

import hellfirepvp.modularmachinery.common.crafting.MachineRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.util.ResourceLocation;

/**
 * Unlike MMCE's DynamicMachine, this stub holds no block pattern, so nothing here says which
 * blocks form the structure.
 */
public class DynamicMachine {
    private final ResourceLocation registryName;
    private final int machineColor;
    private final List<MachineRecipe> recipes = new ArrayList<>();
    private final Map<Class<?>, List<Consumer<MachineEvent>>> handlers = new HashMap<>();

    public DynamicMachine(ResourceLocation registryName, int machineColor) {
        this.registryName = registryName;
        this.machineColor = machineColor;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public int getMachineColor() { return machineColor; }

    public List<MachineRecipe> getRecipes() { return recipes; }

    public void addRecipe(MachineRecipe recipe) { recipes.add(recipe); }

    @SuppressWarnings("unchecked")
    public <H extends MachineEvent> void addMachineEventHandler(Class<H> type, Consumer<H> handler) {
        handlers.computeIfAbsent(type, k -> new ArrayList<>()).add((Consumer<MachineEvent>) handler);
    }

    /** Hands the event to each handler added for its class. */
    public void postEvent(MachineEvent event) {
        for (Consumer<MachineEvent> handler : handlers.getOrDefault(event.getClass(), Collections.emptyList())) {
            handler.accept(event);
        }
    }
}
