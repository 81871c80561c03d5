package com.example.godular_tachinery.maintenance;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import github.kasuminova.mmce.common.event.Phase;
import github.kasuminova.mmce.common.event.machine.MachineStructureFormedEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeTickEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeCheckEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeTickEvent;

import hellfirepvp.modularmachinery.ModularMachinery;
import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.machine.MachineRegistry;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Reads the top-level `"maintenance"` field from every machinery JSON at load time.
 * <p>
 * JSON schema addition (top-level):
 * { "maintenance": true }   → machine requires maintenance
 * { "maintenance": false }  → maintenance completely disabled for this machine
 * <p>
 * When a machine has no "maintenance" key the behaviour defaults to DISABLED,
 * so maintenance must be explicitly opted-in per machine.
 * <p>
 * Call {@link #registerMachineHandlers()} once after loading
 * to install the structure-formed and recipe event handlers into every machine
 * that has "maintenance": true.
 */
public final class MaintenanceRegistry {

    /**
     * machineId → whether maintenance is required (true) or disabled (false)
     */
    private static final Map<ResourceLocation, Boolean> REGISTRY = new HashMap<>();

    private MaintenanceRegistry() {
    }

    // -------------------------------------------------------------------------
    // JSON loading
    // -------------------------------------------------------------------------

    public static void load(File machineryDir) {
        // Every load starts empty, so machines whose files were removed or lost the key lose their
        // flag.
        REGISTRY.clear();
        // A missing directory leaves the registry empty, which disables maintenance for every
        // machine.
        if (machineryDir != null && machineryDir.exists()) {
            scanDir(machineryDir);
        }
    }

    private static void scanDir(File dir) {
        // listFiles returns null on an I/O error or a non-directory; such a directory is skipped.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Recurses into subdirectories; only files ending in ".json" are parsed.
            if (f.isDirectory()) scanDir(f);
            else if (f.getName().endsWith(".json")) parseFile(f);
        }
    }

    private static void parseFile(File file) {
        try (FileReader reader = new FileReader(file)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            // Files without the key are not recorded, and the queries below treat that as
            // disabled.
            if (!root.has("maintenance")) return;

            // Accept both "registryname" and "registryName"
            String regName = "";
            // If both spellings are present, "registryname" wins.
            if (root.has("registryname"))
                regName = root.get("registryname").getAsString();
            else if (root.has("registryName"))
                regName = root.get("registryName").getAsString();
            if (regName.isEmpty()) return;

            // The namespace is always "modularmachinery"; lookups must use the same one.
            ResourceLocation rl = new ResourceLocation("modularmachinery", regName);
            // A value that can't be read as a boolean throws, and the whole file is skipped with a
            // warning.
            boolean value = root.get("maintenance").getAsBoolean();
            REGISTRY.put(rl, value);

            ModularMachinery.log.info(
                    "[GodularTachinery] maintenance={} registered for machine {}", value, rl);
        } catch (Exception e) {
            // Malformed JSON or a non-object root ends up here too; one bad file doesn't stop the
            // scan.
            ModularMachinery.log.warn("[GodularTachinery] Could not read maintenance flag from {}: {}", file, e.toString());
        }
    }

    // -------------------------------------------------------------------------
    // Query
    // -------------------------------------------------------------------------

    /**
     * Returns true if the machine should enforce maintenance mechanics.
     */
    public static boolean requiresMaintenance(ResourceLocation machineId) {
        // An absent entry counts as false.
        Boolean val = REGISTRY.get(machineId);
        return val != null && val;
    }

    /**
     * Returns true if maintenance is explicitly disabled / absent for this machine.
     */
    public static boolean isMaintenanceDisabled(ResourceLocation machineId) {
        Boolean val = REGISTRY.get(machineId);
        // Always the exact opposite of requiresMaintenance.
        return val == null || !val;
    }

    // -------------------------------------------------------------------------
    // Handler registration
    // -------------------------------------------------------------------------

    /**
     * Installs four event handlers into every machine that requires maintenance.
     * Must be called exactly once, after the machines have been loaded.
     * <p>
     * Handlers installed per maintained machine:
     * - MachineStructureFormedEvent  → cancel structure if no maintenance hatch present
     * - RecipeCheckEvent  (START)    → fail recipe if no maintenance hatch present
     * - RecipeTickEvent   (START)    → fail each tick if no maintenance hatch present
     * - FactoryRecipeTickEvent (START) → fail each factory tick if no maintenance hatch present
     */
    public static void registerMachineHandlers() {
        for (Map.Entry<ResourceLocation, Boolean> entry : REGISTRY.entrySet()) {
            // Machines flagged false get no handlers at all.
            if (!entry.getValue()) continue;

            // Only machines already in the machine registry can take handlers, so this must run
            // after they are loaded.
            DynamicMachine machine = MachineRegistry.getRegistry().getMachine(entry.getKey());
            if (machine == null) {
                ModularMachinery.log.warn(
                        "[GodularTachinery] Machine '{}' not found — cannot register maintenance handler.", entry.getKey());
                continue;
            }

            // ── 1. Structure check ───────────────────────────────────────────────
            machine.addMachineEventHandler(MachineStructureFormedEvent.class, event -> {
                TileMultiblockMachineController ctrl = event.getController();
                if (!hasMaintenanceHatch(ctrl)) {
                    // Cleared immediately; the formed state itself is only reset later, in the
                    // sync task.
                    ctrl.setFoundMachine(null);
                    // Mark the structure as unformed in a later sync task.
                    ModularMachinery.EXECUTE_MANAGER.addSyncTask(() -> {
                        ctrl.notifyStructureFormedState(false);
                        // Advance the structure check counter.
                        for (int i = 0; i < 8; i++) ctrl.incrementStructureCheckCounter();
                    });
                }
            });

            // ── 2. Recipe START check ────────────────────────────────────────────
            machine.addMachineEventHandler(RecipeCheckEvent.class, event -> {
                // Only the START phase is checked; every other phase passes through unchanged.
                if (event.phase != Phase.START) return;
                if (!hasMaintenanceHatch(event.getController()))
                    event.setFailed("error.godular_tachinery.maintenance.no_hatch");
            });

            // ── 3. Per-tick check ────────────────────────────────────────────────
            machine.addMachineEventHandler(RecipeTickEvent.class, event -> {
                if (event.phase != Phase.START) return;
                if (!hasMaintenanceHatch(event.getController()))
                    event.setFailed(false, "error.godular_tachinery.maintenance.no_hatch");
            });

            // ── 4. Factory parallel tick check ───────────────────────────────────
            machine.addMachineEventHandler(FactoryRecipeTickEvent.class, event -> {
                if (event.phase != Phase.START) return;
                if (!hasMaintenanceHatch(event.getController()))
                    event.setFailed(false, "error.godular_tachinery.maintenance.no_hatch");
            });
        }
    }

    /**
     * Only the presence of a hatch (including any subclass) counts; whether it needs maintenance
     * is not looked at here.
     */
    private static boolean hasMaintenanceHatch(TileMultiblockMachineController controller) {
        return controller.getFoundComponents().values().stream()
                .flatMap(m -> m.keySet().stream())
                .anyMatch(te -> te instanceof TileMaintenanceHatch);
    }

}
