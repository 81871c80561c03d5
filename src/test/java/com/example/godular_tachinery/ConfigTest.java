/*
 * Checks that a start with no config writes every default, and that a hand-written config is read
 * on the next start, with unreadable entries dropped or defaulted and numbers clamped into range.
 * Each startGame call makes a fresh folder, so no test's settings reach another.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.BlockMaintenanceHatch;
import com.example.godular_tachinery.maintenance.MaintenanceConfig;
import com.example.godular_tachinery.maintenance.MaintenanceItemConfig;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;
import com.example.godular_tachinery.muffler.MufflerConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: the config file is written on the first start and its edits are read on the next. */
public class ConfigTest extends GameTestBase {

    private static String configText() throws Exception {
        // gameDir changes with every startGame, so this reads the file that the latest start left
        // behind.
        return new String(Files.readAllBytes(new File(gameDir, "config/godulartachinery.cfg").toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    public void firstStartWritesTheDefaults() throws Exception {
        startGame(null);
        String text = configText();
        for (String entry : MaintenanceConfig.DEFAULT_ENTRIES) assertTrue(entry, text.contains(entry));
        assertTrue(text.contains("F:baseDamagePerRecipe=1.0E-4"));
        assertTrue(text.contains("F:hugeByproductChance=0.45"));
        assertTrue(text.contains("S:byproductItem=minecraft:coal"));
        assertTrue(text.contains("B:blockWhenFull=false"));
        assertEquals(6, MaintenanceConfig.ITEMS.size());
        // Four slots is the smallest muffler hatch, and its default chance is 0.15.
        assertEquals(0.15F, MufflerConfig.getByproductChanceForSlots(4), 0);
    }

    @Test
    public void editsAreReadOnTheNextStartBadEntriesSkippedNumbersHeldToRange() throws Exception {
        // Each edit tests one rule: 7 is above the damage range, no_such_item is unknown,
        // iron_ingot has no cost, -1 is below range, "lots" is no number, and
        // mediumByproductChance is missing.
        startGame("maintenance {\n    F:baseDamagePerRecipe=7\n    S:maintenanceItems <\n        ore:gemDiamond:3\n"
                + "        minecraft:coal@1:2\n        minecraft:no_such_item\n        minecraft:iron_ingot\n     >\n}\n\n"
                + "muffler {\n    F:smallByproductChance=-1\n    F:hugeByproductChance=lots\n"
                + "    S:byproductItem=minecraft:iron_ingot\n    I:byproductMeta=3\n    B:blockWhenFull=true\n"
                + "    S:passableBlocks <\n        minecraft:glass_pane\n     >\n}\n");
        // Four entries minus the unknown item leave three, kept in file order.
        assertEquals(3, MaintenanceConfig.ITEMS.size());
        MaintenanceItemConfig ore = MaintenanceConfig.ITEMS.get(0);
        assertEquals("gemDiamond", ore.oreDict);
        assertEquals(3, ore.cost);
        assertEquals(Items.field_151044_h, MaintenanceConfig.ITEMS.get(1).item);
        assertEquals(1, MaintenanceConfig.ITEMS.get(1).metadata);
        assertEquals(2, MaintenanceConfig.ITEMS.get(1).cost);
        // An entry written without a cost costs 1.
        assertEquals(1, MaintenanceConfig.ITEMS.get(2).cost);
        assertEquals(1.0F, MaintenanceConfig.BASE_DAMAGE, 0);

        // -1 clamps to 0, the unreadable huge chance keeps its default 0.45, and the missing
        // medium key takes its default 0.25.
        assertEquals(0.0F, MufflerConfig.SMALL_BYPRODUCT_CHANCE, 0);
        assertEquals(0.45F, MufflerConfig.HUGE_BYPRODUCT_CHANCE, 0);
        assertEquals(0.25F, MufflerConfig.MEDIUM_BYPRODUCT_CHANCE, 0);
        assertEquals("minecraft:iron_ingot", MufflerConfig.BYPRODUCT_ITEM);
        assertEquals(3, MufflerConfig.BYPRODUCT_META);
        assertTrue(MufflerConfig.BLOCK_WHEN_FULL);
        assertTrue(MufflerConfig.PASSABLE_BLOCKS.contains("minecraft:glass_pane"));
        // The missing key is written back into the file, and the kept entries stay in it.
        assertTrue(configText().contains("F:mediumByproductChance=0.25"));
        assertTrue(configText().contains("ore:gemDiamond:3"));

        controller("maintained", false);
        TileMaintenanceHatch hatch = place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        // A new hatch has one slot per configured item, here three.
        assertEquals(3, hatch.getMaintenanceCount());
    }

    @Test
    public void aListWithNoGoodEntryFallsBackToTheDefaults() throws Exception {
        // Neither "nothing" nor "ore:" parses, so the list falls back to the six defaults; with no
        // muffler section, blockWhenFull stays false.
        startGame("maintenance {\n    S:maintenanceItems <\n        nothing\n        ore:\n     >\n}\n");
        assertEquals(6, MaintenanceConfig.ITEMS.size());
        assertEquals(Items.field_151048_u, MaintenanceConfig.ITEMS.get(0).item);
        assertFalse(MufflerConfig.BLOCK_WHEN_FULL);
    }

    @Test
    public void aHatchSavedMaintainedStillNeedsTheItemsAddedOnTheNextStart() throws Exception {
        startGame("maintenance {\n    S:maintenanceItems <\n        minecraft:iron_ingot:0\n     >\n}\n");
        BlockPos east = CONTROLLER.func_177972_a(EnumFacing.EAST);
        controller("maintained", false);
        place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151042_j));
        assertTrue(rightClick(east, EnumFacing.UP));

        // The fresh folder has no config, so the reloaded hatch meets six default items where it
        // was saved with one.
        startGame(null);
        TileMaintenanceHatch hatch = reload(east);
        hatch.func_145831_w().func_72835_b();
        // The slot repaired before the restart stays repaired, while slot 5 is new, so it needs
        // maintenance and keeps the block marked.
        assertFalse(hatch.isMaintenanceNeeded(0));
        assertTrue(hatch.isMaintenanceNeeded(5));
        assertTrue(hatch.func_145831_w().func_180495_p(east).func_177229_b(BlockMaintenanceHatch.NEEDS_MAINTENANCE));
    }
}
