package com.example.godular_tachinery.maintenance;

import com.example.godular_tachinery.GodularTachinery;

import github.kasuminova.mmce.common.event.Phase;
import github.kasuminova.mmce.common.event.machine.MachineEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeTickEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeTickEvent;

import hellfirepvp.modularmachinery.common.crafting.ActiveMachineRecipe;
import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.machine.MachineComponent;
import hellfirepvp.modularmachinery.common.tiles.base.MachineComponentTile;
import hellfirepvp.modularmachinery.common.tiles.base.MachineComponentTileNotifiable;
import hellfirepvp.modularmachinery.common.tiles.base.TileColorableMachineComponent;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import java.util.Arrays;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;

/**
 * Tile entity for the maintenance hatch component.
 * Implements {@link MachineComponentTile} so it is recognized as a multiblock component.
 * Listens to {@link RecipeTickEvent} and {@link RecipeFinishEvent} to track wear and block
 * crafting when maintenance is needed.
 */
public class TileMaintenanceHatch extends TileColorableMachineComponent
        implements MachineComponentTile, MachineComponentTileNotifiable, ITickable {

    /**
     * One generator is shared by every hatch instance.
     */
    private static final Random RANDOM = new Random();

    /**
     * Per-item maintenance status array.
     * Index corresponds to the item position in {@link MaintenanceConfig#ITEMS}.
     * Uses volatile + reference replacement to avoid mutation-in-place race conditions
     * between client sync and server tick.
     */
    private volatile boolean[] maintenanceNeeded = new boolean[0];

    /** Accumulated wear damage between maintenance needs */
    private float damageAccumulator = 0.0f;

    @Override
    public void onLoad() {
        // Resizes at load so that slots added to or removed from the config take effect before any
        // event arrives.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            ensureArraySize();
        }
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // If the blockstate reports no maintenance needed, clear any pending internal flags
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() instanceof BlockMaintenanceHatch) {
            // The block property wins over the array. If something resets the block to "no
            // maintenance", every flag is cleared on the next tick.
            boolean blockNeedsMaintenance = state.func_177229_b(BlockMaintenanceHatch.NEEDS_MAINTENANCE);
            if (!blockNeedsMaintenance) {
                // The field is read once so the loop and the new length use the same array.
                boolean[] current = maintenanceNeeded;
                boolean anyTrue = false;
                for (boolean b : current) {
                    if (b) {
                        anyTrue = true;
                        break;
                    }
                }
                // A new array is allocated only when a flag is set, not on every tick.
                if (anyTrue) {
                    maintenanceNeeded = new boolean[current.length];
                }
            }
        }
    }

    /**
     * Ensures the {@link #maintenanceNeeded} array matches the current item count.
     * Uses replacement instead of in-place mutation to prevent race conditions.
     */
    private void ensureArraySize() {
        int needed = MaintenanceConfig.ITEMS.size();
        boolean[] current = maintenanceNeeded;
        // Keeps the leading flags and marks added slots as broken. For example, a saved length of
        // 6 with 8 configured items makes slots 6 and 7 need maintenance. A configured count of 4
        // keeps only the first 4.
        if (current.length == needed) return;

        boolean[] newArray = new boolean[needed];
        int copy = Math.min(current.length, needed);
        System.arraycopy(current, 0, newArray, 0, copy);
        // New slots default to true = needs maintenance
        Arrays.fill(newArray, copy, needed, true);
        maintenanceNeeded = newArray;
        // The block state is synced only when slots were added. Shrinking leaves the block
        // property unchanged.
        if (copy < needed) syncBlockState(true);
    }

    /** @return true if any maintenance slot needs attention */
    public boolean needsMaintenance() {
        // This getter can resize the array and write the block state.
        ensureArraySize();
        for (boolean b : maintenanceNeeded) {
            if (b) return true;
        }
        return false;
    }

    /** @return true if the specific maintenance slot at {@code index} needs attention */
    public boolean isMaintenanceNeeded(int index) {
        ensureArraySize();
        boolean[] snapshot = maintenanceNeeded;
        // An out-of-range index reads as false instead of throwing.
        return index >= 0 && index < snapshot.length && snapshot[index];
    }

    /** @return the number of maintenance slots */
    public int getMaintenanceCount() {
        ensureArraySize();
        return maintenanceNeeded.length;
    }

    public float getDamageAccumulator() {
        return damageAccumulator;
    }

    // ---- MachineComponentTile ----

    @Nullable
    @Override
    public MachineComponent<?> provideComponent() {
        return new MaintenanceMachineComponent(this);
    }

    // ---- Event handling via MachineComponentTileNotifiable ----

    @Override
    public void onMachineEvent(MachineEvent event) {
        // Tick events are handled only in the START phase. Finish events are handled in any phase.
        if (event instanceof RecipeTickEvent && ((RecipeTickEvent) event).phase == Phase.START) {
            handleRecipeTick((RecipeTickEvent) event);
        } else if (event instanceof FactoryRecipeTickEvent && ((FactoryRecipeTickEvent) event).phase == Phase.START) {
            handleFactoryRecipeTick((FactoryRecipeTickEvent) event);
        } else if (event instanceof RecipeFinishEvent) {
            handleRecipeFinish((RecipeFinishEvent) event);
        } else if (event instanceof FactoryRecipeFinishEvent) {
            handleFactoryRecipeFinish((FactoryRecipeFinishEvent) event);
        }
    }

    private void handleRecipeTick(RecipeTickEvent event) {
        if (isMaintenanceDisabledFor(event.getController())) return;
        GodularTachinery.LOGGER.info("[Maintenance] handleRecipeTick at {} — needsMaintenance={}, array={}",
                field_174879_c, needsMaintenance(), Arrays.toString(maintenanceNeeded));

        // Enforce single hatch restriction
        TileMultiblockMachineController controller = event.getController();
        // Distinct tiles are counted across all component maps, so a hatch listed under several
        // components counts once. This hatch is included, so more than one means another hatch is
        // present.
        long hatchCount = controller.getFoundComponents().values().stream()
                .flatMap(m -> m.keySet().stream())
                .distinct()
                .filter(te -> te instanceof TileMaintenanceHatch)
                .count();
        // The hatch-count check runs before the repair check, so "too_many" is the error reported
        // when both apply.
        if (hatchCount > 1) {
            event.setFailed(false, "error.godular_tachinery.maintenance.too_many");
            return;
        }

        if (needsMaintenance()) {
            event.setFailed(false, "error.godular_tachinery.maintenance.needs_repair");
        }
    }

    private void handleFactoryRecipeTick(FactoryRecipeTickEvent event) {
        if (isMaintenanceDisabledFor(event.getController())) return;
        GodularTachinery.LOGGER.info("[Maintenance] handleFactoryRecipeTick at {} - needsMaintenance={}, array={}",
                field_174879_c, needsMaintenance(), Arrays.toString(maintenanceNeeded));

        // Enforce single hatch restriction
        TileMultiblockMachineController controller = event.getController();
        // Same rules as the standard recipe tick, applied to factory controllers.
        long hatchCount = controller.getFoundComponents().values().stream()
                .flatMap(m -> m.keySet().stream())
                .distinct()
                .filter(te -> te instanceof TileMaintenanceHatch)
                .count();
        if (hatchCount > 1) {
            event.setFailed(false, "error.godular_tachinery.maintenance.too_many");
            return;
        }

        if (needsMaintenance()) {
            event.setFailed(false, "error.godular_tachinery.maintenance.needs_repair");
        }
    }

    private void handleRecipeFinish(RecipeFinishEvent event) {
        if (isMaintenanceDisabledFor(event.getController())) return;
        // The multiplier stays 1.0 when the recipe is missing or has no configured value.
        float multiplier = 1.0f;
        ActiveMachineRecipe activeRecipe = event.getActiveRecipe();
        if (activeRecipe != null && activeRecipe.getRecipe() != null) {
            ResourceLocation recipeName = activeRecipe.getRecipe().getRegistryName();
            Float configured = MaintenanceConfig.RECIPE_MULTIPLIERS.get(recipeName);
            if (configured != null) {
                multiplier = configured;
            }
        }
        accumulateDamage(multiplier);
    }

    /**
     * Same wear rules as the standard recipe finish, applied to factory recipes.
     */
    private void handleFactoryRecipeFinish(FactoryRecipeFinishEvent event) {
        if (isMaintenanceDisabledFor(event.getController())) return;
        float multiplier = 1.0f;
        ActiveMachineRecipe activeRecipe = event.getActiveRecipe();
        if (activeRecipe != null && activeRecipe.getRecipe() != null) {
            ResourceLocation recipeName = activeRecipe.getRecipe().getRegistryName();
            Float configured = MaintenanceConfig.RECIPE_MULTIPLIERS.get(recipeName);
            if (configured != null) {
                multiplier = configured;
            }
        }
        accumulateDamage(multiplier);
    }

    /**
     * Checks if maintenance is disabled for the machine controlling this hatch.
     */
    private boolean isMaintenanceDisabledFor(TileMultiblockMachineController controller) {
        DynamicMachine machine = controller.getFoundMachine();
        // A controller with no found machine is not exempt, so maintenance applies.
        return machine != null && MaintenanceRegistry.isMaintenanceDisabled(machine.getRegistryName());
    }

    /**
     * Accumulates wear damage scaled by the recipe multiplier.
     * Each slot that is not yet broken breaks with a probability equal to the
     * accumulated damage. Uses array replacement instead of in-place mutation.
     */
    private void accumulateDamage(float multiplier) {
        // A zero or negative multiplier skips wear entirely, including the update mark.
        if (multiplier <= 0) return;
        ensureArraySize();

        float delta = MaintenanceConfig.BASE_DAMAGE * multiplier;
        // Wear only grows and is capped at 1.0. For example, a delta of 0.05 gives 0.2 after four
        // finishes, so each healthy slot then breaks with chance 0.2 per finish. At 1.0 every
        // healthy slot breaks.
        damageAccumulator = Math.min(1.0f, damageAccumulator + delta);

        // Create a new array copy and mutate, then replace atomically
        boolean[] current = maintenanceNeeded;
        boolean[] updated = current.clone();
        boolean anyBroke = false;
        for (int i = 0; i < updated.length; i++) {
            // Slots that are already broken are not rolled again.
            if (!updated[i] && RANDOM.nextFloat() < damageAccumulator) {
                updated[i] = true;
                anyBroke = true;
            }
        }
        // The accumulator still advances even when no slot breaks.
        if (anyBroke) {
            maintenanceNeeded = updated;
            syncBlockState(true);
        }
        markForUpdate();
    }

    /**
     * Repairs all maintenance slots and resets the accumulated damage.
     */
    public void repairAll() {
        ensureArraySize();
        // The new array is all false and keeps the current slot count.
        maintenanceNeeded = new boolean[maintenanceNeeded.length];
        damageAccumulator = 0.0f;
        syncBlockState(false);
        markForUpdate();
    }

    /**
     * Repairs a specific maintenance slot by index.
     * Uses array replacement instead of in-place mutation.
     * @param index the slot index to mark as repaired
     */
    public void repairType(int index) {
        ensureArraySize();
        if (index < 0 || index >= maintenanceNeeded.length) return;
        GodularTachinery.LOGGER.info("[Maintenance] repairType({}) at {} — before: needsMaintenance={}, array={}",
                index, field_174879_c, needsMaintenance(), Arrays.toString(maintenanceNeeded));
        // Clone the array, modify, and replace
        boolean[] updated = maintenanceNeeded.clone();
        updated[index] = false;
        maintenanceNeeded = updated;
        // Repairing any single slot resets wear for all slots.
        damageAccumulator = 0.0f;
        // Only update the blockstate when ALL slots are repaired
        boolean stillNeeds = needsMaintenance();
        GodularTachinery.LOGGER.info("[Maintenance] repairType({}) done — after: needsMaintenance={}, array={}",
                index, stillNeeds, Arrays.toString(maintenanceNeeded));
        // The block property returns to "no maintenance" only once the last slot is repaired.
        if (!stillNeeds) {
            GodularTachinery.LOGGER.info("[Maintenance] All slots repaired at {} — calling syncBlockState(false)",
                    field_174879_c);
            syncBlockState(false);
        }
        markForUpdate();
    }

    /**
     * Updates the block state property to reflect maintenance status.
     * Must be called on the server side so the model/texture updates in-game.
     * Only writes to the world when the state actually changes.
     */
    private void syncBlockState(boolean needsMaintenance) {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() instanceof BlockMaintenanceHatch) {
            IBlockState newState = state.func_177226_a(BlockMaintenanceHatch.NEEDS_MAINTENANCE, needsMaintenance);
            // The world is written only when the property actually changes.
            if (newState == state) {
                GodularTachinery.LOGGER.info("[Maintenance] syncBlockState({}) at {} — state unchanged, skipping",
                        needsMaintenance, field_174879_c);
                return;
            }
            GodularTachinery.LOGGER.info("[Maintenance] syncBlockState({}) at {} — setting block state (flag={})",
                    needsMaintenance, field_174879_c, needsMaintenance ? 2 : 3);
            if (needsMaintenance) {
                // flags=2: send the change to clients without notifying neighbours
                field_145850_b.func_180501_a(field_174879_c, newState, 2);
            } else {
                // flags=3: send the change to clients and notify neighbours
                field_145850_b.func_180501_a(field_174879_c, newState, 3);
            }
        }
    }

    // ---- NBT ----

    @Override
    public void readCustomNBT(NBTTagCompound compound) {
        super.readCustomNBT(compound);
        // Three save formats are checked in priority order: counted slots, then uncounted slots,
        // then a single flag.
        if (compound.func_74764_b("maintenanceCount")) {
            int count = compound.func_74762_e("maintenanceCount");
            boolean[] loaded = new boolean[count];
            for (int i = 0; i < count; i++) {
                // A missing per-slot key loads as broken.
                loaded[i] = !compound.func_74764_b("maintenanceNeeded" + i)
                        || compound.func_74767_n("maintenanceNeeded" + i);
            }
            maintenanceNeeded = loaded;
        } else if (compound.func_74764_b("maintenanceNeeded0")) {
            // Migrate from old 6-slot saves
            boolean[] loaded = new boolean[6];
            // Slot keys without a count are read as six slots. ensureArraySize later adjusts them
            // to the configured size.
            for (int i = 0; i < 6; i++) {
                loaded[i] = !compound.func_74764_b("maintenanceNeeded" + i)
                        || compound.func_74767_n("maintenanceNeeded" + i);
            }
            maintenanceNeeded = loaded;
        } else if (compound.func_74764_b("needsMaintenance")) {
            // Original single-boolean format migration
            boolean oldFormat = compound.func_74767_n("needsMaintenance");
            // The single saved flag is applied to all six slots.
            boolean[] loaded = new boolean[6];
            Arrays.fill(loaded, oldFormat);
            maintenanceNeeded = loaded;
        }
        // If no maintenance keys exist, the array is left as is; ensureArraySize marks missing slots as needing maintenance

        damageAccumulator = compound.func_74760_g("damageAccumulator");
    }

    @Override
    public void writeCustomNBT(NBTTagCompound compound) {
        super.writeCustomNBT(compound);
        // Resizing before writing makes the saved count match the configuration.
        ensureArraySize();
        // Writing the count makes readCustomNBT take the counted-slot branch.
        compound.func_74768_a("maintenanceCount", maintenanceNeeded.length);
        for (int i = 0; i < maintenanceNeeded.length; i++) {
            compound.func_74757_a("maintenanceNeeded" + i, maintenanceNeeded[i]);
        }

        compound.func_74776_a("damageAccumulator", damageAccumulator);
    }
}
