/*
 * Loads the muffler settings from a Forge configuration file into static fields and exposes
 * lookups that pick a byproduct chance by hatch size. Until load runs, readers see the field
 * initialisers, which match the file defaults. Each load replaces every field with the value read
 * from the file, and any key missing from the file is written back with its default. The item
 * tooltip reads the chance getters each time it is drawn, so reloading changes what players see
 * without a restart.
 */
package com.example.godular_tachinery.muffler;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.common.config.Configuration;

/**
 * Reads and exposes the muffler config values.
 *
 * <p>Values are stored in {@code public static volatile} fields for
 * lock-free reads at runtime.</p>
 */
public final class MufflerConfig {

     /**
      * These key strings are the names stored in the config file, so renaming one orphans the
      * value already saved under the old key, and that setting falls back to its default.
      */
     private static final String CATEGORY                = "muffler";
    private static final String KEY_SMALL_CHANCE         = "smallByproductChance";
    private static final String KEY_MEDIUM_CHANCE        = "mediumByproductChance";
    private static final String KEY_LARGE_CHANCE         = "largeByproductChance";
    private static final String KEY_HUGE_CHANCE          = "hugeByproductChance";
    private static final String KEY_ME_CHANCE            = "meByproductChance";
    private static final String KEY_ITEM                 = "byproductItem";
    private static final String KEY_META                 = "byproductMeta";
    private static final String KEY_BLOCK_FULL           = "blockWhenFull";
    private static final String KEY_PASSABLE             = "passableBlocks";

    private static final String COMMENT_SMALL_CHANCE =
            "Probability [0, 1] that one byproduct item is generated each time a recipe completes "
            + "in Small Muffler Hatch (4 slots). Default 0.15 = 15%.";
    private static final String COMMENT_MEDIUM_CHANCE =
            "Probability [0, 1] that one byproduct item is generated each time a recipe completes "
            + "in Medium Muffler Hatch (8 slots). Default 0.25 = 25%.";
    private static final String COMMENT_LARGE_CHANCE =
            "Probability [0, 1] that one byproduct item is generated each time a recipe completes "
            + "in Large Muffler Hatch (12 slots). Default 0.35 = 35%.";
    private static final String COMMENT_HUGE_CHANCE =
            "Probability [0, 1] that one byproduct item is generated each time a recipe completes "
            + "in Huge Muffler Hatch (16 slots). Default 0.45 = 45%.";
    private static final String COMMENT_ME_CHANCE =
            "Probability [0, 1] that one byproduct item is generated each time a recipe completes "
            + "in ME Muffler Hatch. Default 0.50 = 50%.";
    private static final String COMMENT_ITEM =
            "Registry name of the byproduct item (e.g. minecraft:coal).";
    private static final String COMMENT_META =
            "Metadata / damage value of the byproduct item. Default 0.";
    private static final String COMMENT_BLOCK_FULL =
            "If true, the machine stops when the muffler byproduct buffer is full.\n"
            + "If false (default), the machine continues running and excess byproduct is discarded.";
    private static final String COMMENT_PASSABLE =
            "Block registry names that do NOT count as obstructions for the Muffler Hatch exhaust.\n"
            + "Air and replaceable materials are always treated as passable regardless of this list.\n"
            + "Example entry: minecraft:glass_pane";

    // -------------------------------------------------------------------------
    // Public fields (volatile for safe cross-thread reads)
    // -------------------------------------------------------------------------

    /**
     * Probability [0.0, 1.0] that one byproduct item is added each time a recipe completes.
     */
    public static volatile float SMALL_BYPRODUCT_CHANCE = 0.15F;
    /**
     * Per-size chances for the 8-, 12- and 16-slot hatches, chosen by getByproductChanceForSlots
     * from a hatch's slot count.
     */
    public static volatile float MEDIUM_BYPRODUCT_CHANCE = 0.25F;
    public static volatile float LARGE_BYPRODUCT_CHANCE = 0.35F;
    public static volatile float HUGE_BYPRODUCT_CHANCE = 0.45F;

    /** Probability [0.0, 1.0] that one byproduct item is generated each time a recipe completes in the ME Muffler Hatch. */
    public static volatile float ME_BYPRODUCT_CHANCE = 0.5F;

    /** Registry name of the byproduct item, e.g. {@code "minecraft:coal"}. */
    public static volatile String BYPRODUCT_ITEM = "minecraft:coal";

    /** Metadata / damage value of the byproduct item. */
    public static volatile int BYPRODUCT_META = 0;

    /** If {@code true}, the machine halts when the muffler buffer is full. */
    public static volatile boolean BLOCK_WHEN_FULL = false;

    /**
     * Set of block registry names ({@code "modid:name"}) that do NOT block
     * the Muffler Hatch's outward path.
     * Air and replaceable materials are always passable and are not required
     * to appear in this set.
     */
    public static volatile Set<String> PASSABLE_BLOCKS = Collections.emptySet();

    private MufflerConfig() {}

    /**
     * Every get call registers its key with a default and a comment, so a missing or partial file
     * is filled in and then saved by the finally block. The save also runs if a read throws
     * partway through.
     */
    public static void load(File cfgFile) {
        Configuration cfg = new Configuration(cfgFile);
        try {
            cfg.load();

            // The 0.0F and 1.0F arguments are the allowed range passed to Forge, so a file value
            // of 1.5 is kept at 1.0 rather than producing a chance above 100%.
            SMALL_BYPRODUCT_CHANCE = cfg.getFloat(
                    KEY_SMALL_CHANCE, CATEGORY, 0.15F, 0.0F, 1.0F, COMMENT_SMALL_CHANCE);
            MEDIUM_BYPRODUCT_CHANCE = cfg.getFloat(
                    KEY_MEDIUM_CHANCE, CATEGORY, 0.25F, 0.0F, 1.0F, COMMENT_MEDIUM_CHANCE);
            LARGE_BYPRODUCT_CHANCE = cfg.getFloat(
                    KEY_LARGE_CHANCE, CATEGORY, 0.35F, 0.0F, 1.0F, COMMENT_LARGE_CHANCE);
            HUGE_BYPRODUCT_CHANCE = cfg.getFloat(
                    KEY_HUGE_CHANCE, CATEGORY, 0.45F, 0.0F, 1.0F, COMMENT_HUGE_CHANCE);

            ME_BYPRODUCT_CHANCE = cfg.getFloat(
                    KEY_ME_CHANCE, CATEGORY, 0.50F, 0.0F, 1.0F, COMMENT_ME_CHANCE);

            BYPRODUCT_ITEM = cfg.getString(
                    KEY_ITEM, CATEGORY, "minecraft:coal", COMMENT_ITEM);

            // The damage value is limited to 0 through Short.MAX_VALUE, the range an item's
            // metadata can hold.
            BYPRODUCT_META = cfg.getInt(
                    KEY_META, CATEGORY, 0, 0, Short.MAX_VALUE, COMMENT_META);

            BLOCK_WHEN_FULL = cfg.getBoolean(
                    KEY_BLOCK_FULL, CATEGORY, false, COMMENT_BLOCK_FULL);

            String[] passable = cfg.getStringList(
                    KEY_PASSABLE, CATEGORY, new String[0], COMMENT_PASSABLE);
            // A new set is built and published with a single volatile write, so a reader on
            // another thread gets either the old set or the complete new one. Duplicate entries
            // collapse into one, and an empty list gives an empty set.
            PASSABLE_BLOCKS = new HashSet<>(Arrays.asList(passable));
        } finally {
            if (cfg.hasChanged()) cfg.save();
        }
    }

    /**
     * Slot counts fall into size tiers by upper bound. For example, 4 gives the small chance, 6
     * and 8 give the medium chance, 12 gives the large chance, and 16 or more gives the huge
     * chance. Zero or a negative count also lands in the small tier.
     */
    public static float getByproductChanceForSlots(int bufferSlots) {
        if (bufferSlots <= 4) return SMALL_BYPRODUCT_CHANCE;
        if (bufferSlots <= 8) return MEDIUM_BYPRODUCT_CHANCE;
        if (bufferSlots <= 12) return LARGE_BYPRODUCT_CHANCE;
        return HUGE_BYPRODUCT_CHANCE;
    }

    /**
     * Separate from the slot tiers, so the 16-slot ME hatch uses its own chance and not the
     * huge-tier value.
     */
    public static float getMeByproductChance() {
        return ME_BYPRODUCT_CHANCE;
    }
}
