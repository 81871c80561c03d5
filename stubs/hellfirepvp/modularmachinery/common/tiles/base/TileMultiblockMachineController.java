// Stand-in for MMCE's machine controller (and, with factory set, its factory controller, which posts the Factory
// events). Every few ticks it checks its structure: the component tiles in the 3x3x3 cube around it. Formed and
// idle, it checks its machine's first recipe, then posts a tick event each tick and the finish event at the end.
package hellfirepvp.modularmachinery.common.tiles.base;

import github.kasuminova.mmce.common.event.Phase;
import github.kasuminova.mmce.common.event.machine.MachineEvent;
import github.kasuminova.mmce.common.event.machine.MachineStructureFormedEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeTickEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeCheckEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeTickEvent;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.crafting.ComponentType;
import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.machine.MachineComponent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;

public class TileMultiblockMachineController extends TileEntity implements ITickable {
    public static final int STRUCTURE_CHECK_INTERVAL = 20;

    private final DynamicMachine machine;
    private final boolean factory;
    private final Map<ComponentType, Map<TileEntity, MachineComponent<?>>> foundComponents = new LinkedHashMap<>();
    private DynamicMachine foundMachine;
    private int structureCheckCounter = STRUCTURE_CHECK_INTERVAL - 1;
    private ActiveMachineRecipe activeRecipe;
    private String status = "unformed";

    public TileMultiblockMachineController(DynamicMachine machine, boolean factory) {
        this.machine = machine;
        this.factory = factory;
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;
        if (++structureCheckCounter >= STRUCTURE_CHECK_INTERVAL) {
            structureCheckCounter = 0;
            checkStructure();
        }
        if (foundMachine == null || machine.getRecipes().isEmpty()) return;
        if (activeRecipe == null) {
            ActiveMachineRecipe recipe = new ActiveMachineRecipe(machine.getRecipes().get(0));
            if (failed(new RecipeCheckEvent(this, recipe, Phase.START))) return;
            activeRecipe = recipe;
        }
        RecipeEvent tick = factory ? new FactoryRecipeTickEvent(this, activeRecipe, Phase.START)
                : new RecipeTickEvent(this, activeRecipe, Phase.START);
        if (failed(tick)) {
            if (tick.isDestructRecipe()) activeRecipe = null;
            return;
        }
        status = "working";
        if (activeRecipe.tick()) {
            ActiveMachineRecipe done = activeRecipe;
            activeRecipe = null;
            postEvent(factory ? new FactoryRecipeFinishEvent(this, done) : new RecipeFinishEvent(this, done));
        }
    }

    private boolean failed(RecipeEvent event) {
        postEvent(event);
        if (event.isFailure()) status = event.getFailureReason();
        return event.isFailure();
    }

    /**
     * Any component tile in the cube counts here, with no block pattern checked; MMCE matches the
     * machine's structure pattern.
     */
    private void checkStructure() {
        foundComponents.clear();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177982_a(dx, dy, dz));
                    MachineComponent<?> component = tile instanceof MachineComponentTile
                            ? ((MachineComponentTile) tile).provideComponent() : null;
                    if (component == null) continue;
                    foundComponents.computeIfAbsent(component.getComponentType(), k -> new HashMap<>()).put(tile, component);
                    if (tile instanceof TileColorableMachineComponent) {
                        ((TileColorableMachineComponent) tile).setMachineColor(machine.getMachineColor());
                    }
                }
            }
        }
        // Once formed, the controller stays formed here, even when no components are found later;
        // MMCE unforms a controller whose structure no longer matches.
        if (foundMachine == null) {
            foundMachine = machine;
            notifyStructureFormedState(true);
            postEvent(new MachineStructureFormedEvent(this));
        }
    }

    /** Hands the event to the machine's handlers, then to each notifiable component. */
    public void postEvent(MachineEvent event) {
        machine.postEvent(event);
        Set<TileEntity> tiles = new LinkedHashSet<>();
        foundComponents.values().forEach(found -> tiles.addAll(found.keySet()));
        for (TileEntity tile : tiles) {
            if (tile instanceof MachineComponentTileNotifiable) ((MachineComponentTileNotifiable) tile).onMachineEvent(event);
        }
    }

    public Map<ComponentType, Map<TileEntity, MachineComponent<?>>> getFoundComponents() { return foundComponents; }

    @Nullable
    public DynamicMachine getFoundMachine() { return foundMachine; }

    public void setFoundMachine(@Nullable DynamicMachine machine) { this.foundMachine = machine; }

    public void notifyStructureFormedState(boolean formed) { status = formed ? "formed" : "unformed"; }

    public void incrementStructureCheckCounter() { structureCheckCounter++; }

    /** "unformed", "formed", "working", or the key of the reason the recipe last failed. */
    public String getStatus() { return status; }

    @Nullable
    public ActiveMachineRecipe getActiveRecipe() { return activeRecipe; }
}
