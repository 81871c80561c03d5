package com.example.godular_tachinery.maintenance;

import com.example.godular_tachinery.GodularTachinery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;

/**
 * Loads maintenance slot definitions from the given config file.
 * <p>
 * File format (one item per line, one entry = one maintenance slot):
 * <p>
 * OD  mode : ore:odName[:cost]
 * e.g.  ore:toolSword:1
 * ore:ingotIron:4
 * <p>
 * Regular mode : modid:itemname[@metadata][:cost]
 * e.g.  minecraft:diamond_sword:1
 * minecraft:diamond_pickaxe@0:2
 * minecraft:shears                (no cost → default cost 1)
 * <p>
 * cost semantics:
 * 0       = free (nothing consumed from inventory)
 * N (>0)  = damageable items: removes N durability;
 * non-damageable items: consumes N items from stack.
 * (if insufficient durability/count → repair is refused)
 * <p>
 * Changing the list changes the number of maintenance slots on the hatch.
 */
public final class MaintenanceConfig {

    /**
     * Default maintenance item entries, used when the config has none.
     */
    public static final String[] DEFAULT_ENTRIES = {
            "minecraft:diamond_sword@0:1",
            "minecraft:diamond_pickaxe@0:1",
            "minecraft:diamond_axe@0:1",
            "minecraft:diamond_shovel@0:1",
            "minecraft:diamond_hoe@0:1",
            "minecraft:shears@0:1",
    };

    /**
     * Renaming a key makes existing files lose their value for it: the default is used and written
     * under the new name.
     */
    private static final String CATEGORY = "maintenance";
    private static final String KEY = "maintenanceItems";
    private static final String KEY_DAMAGE = "baseDamagePerRecipe";
    private static final String COMMENT =
            "List of maintenance items required by the Maintenance Hatch.\n" +
                    "Each line is one maintenance slot; the total number of slots equals the number of entries.\n" +
                    "Changing this list changes how many slots the hatch has.\n" +
                    "\n" +
                    "Two formats (can be mixed freely):\n" +
                    "\n" +
                    "  ore:odName[:cost]                — OD mode: any item matching the OreDictionary entry.\n" +
                    "    odName   OreDictionary name (e.g. ingotIron, gemDiamond, toolSword)\n" +
                    "    :cost    see below (default 1)\n" +
                    "\n" +
                    "  modid:itemname[@metadata][:cost] — regular mode: a specific registered item.\n" +
                    "    modid:itemname  ResourceLocation (e.g. minecraft:diamond_sword)\n" +
                    "    @metadata       item metadata / damage value (default 0)\n" +
                    "    :cost           see below (default 1)\n" +
                    "\n" +
                    "cost: 0 = free (nothing consumed).\n" +
                    "      N = damageable items: remove N durability; non-damageable: consume N items.\n" +
                    "      If insufficient durability / count, the repair is refused.\n" +
                    "\n" +
                    "Examples:\n" +
                    "  ore:toolSword:1             — any sword (OD), costs 1 durability\n" +
                    "  ore:ingotIron:4             — 4 iron ingots from any mod (consumed)\n" +
                    "  minecraft:diamond_pickaxe:1 — vanilla diamond pickaxe, costs 1 durability\n" +
                    "  minecraft:shears@0:0        — shears, free repair";
    private static final String COMMENT_DAMAGE =
            "Base maintenance damage accumulation per recipe completion.\n" +
            "0.0001 = 0.01% per recipe (default). 0 = no damage at all.\n" +
            "Each recipe can override this via CraftTweaker: .setMaintenanceMultiplier(float)\n" +
            "  multiplier 0.0 = no wear for that recipe\n" +
            "  multiplier 1.0 = this base rate\n" +
            "  multiplier 2.0 = twice this rate";

    /**
     * Thread-safe unmodifiable inner list.
     */
    public static volatile List<MaintenanceItemConfig> ITEMS = Collections.emptyList();

    /** Base damage accumulation rate per recipe completion (0–1). Loaded from config. */
    public static volatile float BASE_DAMAGE = 0.0001f;

    /**
     * Per-recipe damage multipliers set via CraftTweaker.
     * Keyed by recipe registry name.
     */
    public static final ConcurrentHashMap<ResourceLocation, Float> RECIPE_MULTIPLIERS =
            new ConcurrentHashMap<>();

    /**
     * Static holder only; not meant to be instantiated.
     */
    private MaintenanceConfig() {
    }

    /**
     * Loads entries from the given config file.
     * Writes defaults if the file does not exist yet.
     * Skips malformed entries with a warning.
     */
    public static void load(File configFile) {
        Configuration cfg = new Configuration(configFile);
        try {
            cfg.load();
            // Read before the item list and clamped to 0–1, so it is set even if parsing the items
            // later throws.
            BASE_DAMAGE = cfg.getFloat(KEY_DAMAGE, CATEGORY, 0.0001f, 0f, 1f, COMMENT_DAMAGE);
            // A missing key yields DEFAULT_ENTRIES and marks the config changed, so the save below
            // writes them out.
            String[] entries = cfg.getStringList(KEY, CATEGORY, DEFAULT_ENTRIES, COMMENT);

            List<MaintenanceItemConfig> parsed = new ArrayList<>();
            for (String raw : entries) {
                // Blank and '#' lines are dropped silently here, so only genuinely malformed
                // entries trigger the warning.
                if (raw == null) continue;
                raw = raw.trim();
                if (raw.isEmpty() || raw.startsWith("#")) continue;

                MaintenanceItemConfig item = MaintenanceItemConfig.parse(raw);
                if (item != null) {
                    parsed.add(item);
                } else {
                    GodularTachinery.LOGGER.warn(
                            "[GodularTachinery] Skipping invalid maintenance item entry: '{}'", raw);
                }
            }

            // With no valid entries at all the hatch still gets slots, as long as the default
            // items resolve.
            if (parsed.isEmpty()) {
                GodularTachinery.LOGGER.warn(
                        "[GodularTachinery] No valid maintenance items in config — reverting to defaults.");
                parsed = resolveDefaults();
            }

            // The list is fully built first and then published in one volatile write, so readers
            // see the old list or the new one, never a partial one.
            ITEMS = Collections.unmodifiableList(parsed);
            GodularTachinery.LOGGER.info(
                    "[GodularTachinery] Loaded {} maintenance slot(s) from config.", ITEMS.size());
        } finally {
            // In finally so that defaults written on first run are saved even if parsing threw.
            if (cfg.hasChanged()) cfg.save();
        }
    }

    /**
     * Builds the default item list by parsing {@link #DEFAULT_ENTRIES}.
     */
    private static List<MaintenanceItemConfig> resolveDefaults() {
        // Defaults that fail to parse are dropped without a warning, so this list can be shorter
        // than DEFAULT_ENTRIES, or even empty.
        List<MaintenanceItemConfig> list = new ArrayList<>();
        for (String d : DEFAULT_ENTRIES) {
            MaintenanceItemConfig parsed = MaintenanceItemConfig.parse(d);
            if (parsed != null) list.add(parsed);
        }
        return list;
    }
}
