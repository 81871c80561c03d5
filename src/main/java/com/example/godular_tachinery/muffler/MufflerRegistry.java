package com.example.godular_tachinery.muffler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import github.kasuminova.mmce.common.event.Phase;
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
 * Registry of which machines require a Muffler Hatch.
 *
 * <p>Populated by recursively scanning a machinery directory for JSON files
 * that contain a root-level {@code "muffler": true/false} field.</p>
 */
public final class MufflerRegistry {

    /** machineId → muffler flag. {@code true} = requires muffler. */
    private static final Map<ResourceLocation, Boolean> REGISTRY = new HashMap<>();

    private MufflerRegistry() {}

    /** Scans all {@code .json} files under {@code machineryDir} for {@code "muffler"}. */
    public static void load(File machineryDir) {
        // Clearing first makes a reload drop machines whose files no longer declare the flag. A
        // missing directory leaves the registry empty.
        REGISTRY.clear();
        if (machineryDir == null || !machineryDir.exists()) return;
        scanDir(machineryDir);
    }

    private static void scanDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory or an I/O error; such directories are
        // skipped.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f);
            } else if (f.getName().endsWith(".json")) {
                parseFile(f);
            }
        }
    }

    private static void parseFile(File file) {
        try (FileReader reader = new FileReader(file)) {
            // A non-object root or a non-boolean "muffler" value throws. The catch logs it and
            // skips only this file.
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            // Only top-level "muffler" key (not under components)
            if (!root.has("muffler")) return;
            // Both spellings of the key are accepted, with lower case checked first. A file that
            // has neither key is ignored, even if it sets the flag.
            String regName = root.has("registryname") ? root.get("registryname").getAsString()
                           : root.has("registryName")  ? root.get("registryName").getAsString()
                           : "";
            if (regName.isEmpty()) return;
            // Ids are always in the modularmachinery namespace, so a registry name "my_machine"
            // becomes modularmachinery:my_machine.
            ResourceLocation rl = new ResourceLocation("modularmachinery", regName);
            boolean value = root.get("muffler").getAsBoolean();
            // A later file with the same registry name overwrites the earlier value. listFiles
            // gives no order, so which file wins is not fixed.
            REGISTRY.put(rl, value);
            ModularMachinery.log.info("[GodularTachinery] muffler={} registered for machine {}", value, rl);
        } catch (Exception e) {
            ModularMachinery.log.warn("[GodularTachinery] Could not read muffler flag from {}: {}", file, e.toString());
        }
    }

    /** Returns true if the given machine explicitly declares {@code "muffler": true}. */
    public static boolean requiresMuffler(ResourceLocation machineId) {
        Boolean val = REGISTRY.get(machineId);
        return val != null && val;
    }

    /**
     * Returns true if the muffler hatch is NOT required for the given machine.
     * Machines that do not declare {@code "muffler"} OR declare {@code "muffler": false}
     * are considered exempt and do not require a muffler hatch.
     */
    public static boolean isMufflerDisabled(ResourceLocation machineId) {
        Boolean val = REGISTRY.get(machineId);
        return val == null || !val;
    }

    /**
     * Registers MMCE event handlers for every machine with {@code "muffler": true}.
     * Must be called after the MMCE machine registry is populated.
     */
    public static void registerMachineHandlers() {
        for (Map.Entry<ResourceLocation, Boolean> entry : REGISTRY.entrySet()) {
            // Machines declared false get no handlers and run without any hatch.
            if (!entry.getValue()) continue; // only machines that require the muffler hatch

            DynamicMachine machine = MachineRegistry.getRegistry().getMachine(entry.getKey());
            // An unknown machine id is logged and skipped without stopping the other
            // registrations.
            if (machine == null) {
                ModularMachinery.log.warn(
                        "[GodularTachinery] Machine '{}' not found — cannot register muffler handler.",
                        entry.getKey());
                continue;
            }

            machine.addMachineEventHandler(RecipeCheckEvent.class, event -> {
                // Each handler acts only in the START phase, so the check runs once per event.
                if (event.phase != Phase.START) return;
                if (!hasMufflerHatch(event.getController())) {
                    event.setFailed("error.godular_tachinery.muffler.no_hatch");
                }
            });

            machine.addMachineEventHandler(RecipeTickEvent.class, event -> {
                if (event.phase != Phase.START) return;
                if (!hasMufflerHatch(event.getController())) {
                    // The check also runs every tick, so a hatch removed after the recipe started
                    // is still caught.
                    event.setFailed(false, "error.godular_tachinery.muffler.no_hatch");
                }
            });

            // Factory controllers raise their own tick event, so they need a separate handler with
            // the same check.
            machine.addMachineEventHandler(FactoryRecipeTickEvent.class, event -> {
                if (event.phase != Phase.START) return;
                if (!hasMufflerHatch(event.getController())) {
                    event.setFailed(false, "error.godular_tachinery.muffler.no_hatch");
                }
            });
        }
    }

    /**
     * A single hatch of any size is enough. A controller with no found components yields false.
     */
    private static boolean hasMufflerHatch(TileMultiblockMachineController controller) {
        return controller.getFoundComponents().values().stream()
                .flatMap(map -> map.keySet().stream())
                .anyMatch(te -> te instanceof TileMufflerHatch);
    }
}
