/*
 * Checks maintenance hatches in a running world: opted-in machines need exactly one hatch, a fresh
 * hatch needs repair, a right-click with the listed items repairs it, each finished recipe wears
 * its slots, and the auto hatch repairs itself. All tests share one start, whose config gives two
 * slots (a sword entry costing 5 and the ingotIron ore name costing 2) and full wear per recipe.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.BlockMaintenanceHatch;
import com.example.godular_tachinery.maintenance.MaintenanceConfig;
import com.example.godular_tachinery.maintenance.MaintenanceItemConfig;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;

import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 3 to 7: maintenance opt-in, wear, manual repair, the auto hatch and the CT multiplier. */
public class MaintenanceTest extends GameTestBase {
    static final String NEEDS_REPAIR = "error.godular_tachinery.maintenance.needs_repair";
    /**
     * A hatch placed against the controller's east face lands here.
     */
    static final BlockPos EAST = CONTROLLER.func_177972_a(EnumFacing.EAST);

    @BeforeClass
    public static void start() throws Exception {
        startGame("maintenance {\n    F:baseDamagePerRecipe=1.0\n    S:maintenanceItems <\n"
                + "        minecraft:diamond_sword:5\n        ore:ingotIron:2\n     >\n}\n");
        // The ore name is registered after loading, since parsing the config does not need it; it
        // lets the ingots from giveRepairItems pay the second slot.
        OreDictionary.registerOre("ingotIron", new ItemStack(Items.field_151042_j));
    }

    private boolean needsMaintenanceState(BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(BlockMaintenanceHatch.NEEDS_MAINTENANCE);
    }

    /**
     * Overwrites inventory slots 0 and 1, so each call sets exact counts: one sword at the given
     * damage and the given number of ingots.
     */
    private void giveRepairItems(int swordDamage, int ingots) {
        player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151048_u, 1, swordDamage));
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151042_j, ingots));
    }

    @Test
    public void onlyOptedInMachinesNeedAHatchToForm() {
        recipe("maintained", "work", 5, null);
        TileMultiblockMachineController controller = controller("maintained", false);
        tick(2);
        // Without a hatch, the opted-in machine never forms, so no recipe runs.
        assertNull(controller.getFoundMachine());
        assertEquals("unformed", controller.getStatus());

        recipe("plain", "plain_work", 5, null);
        // A fresh world lets the plain controller stand where the first one stood.
        newWorld();
        controller = controller("plain", false);
        tick(2);
        assertEquals("working", controller.getStatus());
    }

    @Test
    public void freshHatchNeedsRepairTwoAreTooManyAndARemovedOneIsMissed() {
        recipe("maintained", "work", 5, null);
        TileMultiblockMachineController controller = controller("maintained", false);
        place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        tick(1);
        // A hatch starts out needing repair, so the machine halts at once.
        assertEquals(NEEDS_REPAIR, controller.getStatus());
        assertTrue(needsMaintenanceState(EAST));

        place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.WEST);
        // Two hatches are reported as too_many rather than as a needed repair.
        tick(20);
        assertEquals("error.godular_tachinery.maintenance.too_many", controller.getStatus());

        world.func_175655_b(EAST, false);
        world.func_175655_b(CONTROLLER.func_177972_a(EnumFacing.WEST), false);
        tick(20);
        assertEquals("error.godular_tachinery.maintenance.no_hatch", controller.getStatus());
    }

    @Test
    public void repairTakesTheCostThenAFinishedRecipeWearsEverySlot() {
        recipe("maintained", "work", 3, null);
        TileMultiblockMachineController controller = controller("maintained", false);
        TileMaintenanceHatch hatch = place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        giveRepairItems(0, 3);
        tick(1);

        assertTrue(rightClick(EAST, EnumFacing.UP));
        // One click pays both slots: cost 5 goes onto the sword's damage (0 to 5), and cost 2
        // leaves one of three ingots.
        assertEquals(5, player.field_71071_by.func_70301_a(0).func_77952_i());
        assertEquals(1, player.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals("message.godular_tachinery.maintenance.repaired",
                ((TextComponentTranslation) player.lastStatusMessage).func_150268_i());
        assertFalse(hatch.needsMaintenance());
        assertFalse(needsMaintenanceState(EAST));

        // With base damage 1.0, one finished 3-tick recipe wears both slots fully; the controller
        // reports this one tick later.
        tick(3);
        assertTrue(hatch.isMaintenanceNeeded(0) && hatch.isMaintenanceNeeded(1));
        assertTrue(needsMaintenanceState(EAST));
        tick(1);
        assertEquals(NEEDS_REPAIR, controller.getStatus());
    }

    @Test
    public void aSlotWhoseItemFallsShortStaysBroken() {
        controller("maintained", false);
        TileMaintenanceHatch hatch = place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        // Paying 5 would take the sword from 1557 to 1562, which is refused and leaves it
        // untouched, while 1556 to 1561 is allowed below.
        giveRepairItems(1557, 1);
        assertFalse(rightClick(EAST, EnumFacing.UP));
        assertEquals(1557, player.field_71071_by.func_70301_a(0).func_77952_i());

        giveRepairItems(1556, 1);
        assertTrue(rightClick(EAST, EnumFacing.UP));
        assertFalse(hatch.isMaintenanceNeeded(0));
        // Slots are paid one by one: the sword fixes slot 0, but a single ingot falls short of
        // cost 2, so slot 1 stays broken and the ingot is kept.
        assertTrue(hatch.isMaintenanceNeeded(1));
        assertEquals(1, player.field_71071_by.func_70301_a(1).func_190916_E());
        assertTrue(needsMaintenanceState(EAST));

        giveRepairItems(1556, 2);
        // The sword's damage no longer matters because slot 0 is already fixed; the two ingots pay
        // slot 1 and clear the block state.
        player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151048_u, 1, 1561));
        assertTrue(rightClick(EAST, EnumFacing.UP));
        assertTrue(player.field_71071_by.func_70301_a(1).func_190926_b());
        assertFalse(needsMaintenanceState(EAST));
    }

    @Test
    public void itemEntriesParseAndMatchByItemMetaDamageOrOreName() {
        // An entry is an item id with an optional @meta and an optional :cost that defaults to 1;
        // the ore: form takes an ore name instead of an item.
        MaintenanceItemConfig coal = MaintenanceItemConfig.parse("minecraft:coal@1:3");
        assertEquals(3, coal.cost);
        assertTrue(coal.matches(new ItemStack(Items.field_151044_h, 1, 1)));
        assertFalse(coal.matches(new ItemStack(Items.field_151044_h, 1, 0)));
        MaintenanceItemConfig sword = MaintenanceItemConfig.parse("minecraft:diamond_sword");
        assertEquals(1, sword.cost);
        // Without @meta, any damage value matches.
        assertTrue(sword.matches(new ItemStack(Items.field_151048_u, 1, 900)));
        MaintenanceItemConfig ore = MaintenanceItemConfig.parse("ore:ingotIron:0");
        assertEquals(0, ore.cost);
        assertTrue(ore.matches(new ItemStack(Items.field_151042_j)));
        assertFalse(ore.matches(new ItemStack(Items.field_151044_h)));
        // serialize writes the meta and cost even when they were left out.
        assertEquals("minecraft:diamond_pickaxe@0:2", MaintenanceItemConfig.parse("minecraft:diamond_pickaxe:2").serialize());
        // Rejected entries: an unknown item, an empty ore name, a meta or cost that is not a
        // number, and a bare name with no colon.
        for (String bad : new String[]{"minecraft:no_such_item", "ore:", "minecraft:coal@x", "minecraft:coal:many", "coal"}) {
            assertNull(bad, MaintenanceItemConfig.parse(bad));
        }
    }

    @Test
    public void autoHatchRepairsOnItsFirstTickAndTwoHundredTicksAfterWear() {
        recipe("maintained", "work", 1, null);
        controller("maintained", false);
        TileMaintenanceHatch hatch = place(ModBlocks.AUTO_MAINTENANCE_HATCH, EnumFacing.EAST);
        // The auto hatch repairs on its first tick. The next tick finishes the one-tick recipe and
        // wears it, and it stays broken for 199 more ticks before the 200th repairs it.
        tick(1);
        assertFalse(hatch.needsMaintenance());
        tick(1);
        assertTrue(hatch.needsMaintenance());
        tick(199);
        assertTrue(hatch.needsMaintenance());
        tick(1);
        assertFalse(hatch.needsMaintenance());
    }

    @Test
    public void ctMultiplierBelowZeroMeansTheRecipeNeverWears() {
        // A multiplier of -2 is stored as 0 under the recipe's registry name, so the hatch gathers
        // no damage and the machine keeps working.
        recipe("maintained", "gentle", 1, -2.0F);
        assertEquals(0.0F, MaintenanceConfig.RECIPE_MULTIPLIERS.get(machine("maintained").getRecipes().get(0).getRegistryName()), 0);
        TileMultiblockMachineController controller = controller("maintained", false);
        TileMaintenanceHatch hatch = place(ModBlocks.AUTO_MAINTENANCE_HATCH, EnumFacing.EAST);
        tick(20);
        assertFalse(hatch.needsMaintenance());
        assertEquals(0.0F, hatch.getDamageAccumulator(), 0);
        assertEquals("working", controller.getStatus());
    }

    @Test
    public void factoryControllerFailsWearsAndMissesTheHatchToo() {
        recipe("maintained", "work", 2, null);
        // true builds a factory controller, which must halt, wear the hatch after its two-tick
        // recipe and notice a removed hatch, just as the plain one does.
        TileMultiblockMachineController controller = controller("maintained", true);
        TileMaintenanceHatch hatch = place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        tick(1);
        assertEquals(NEEDS_REPAIR, controller.getStatus());
        giveRepairItems(0, 2);
        rightClick(EAST, EnumFacing.UP);
        tick(2);
        assertTrue(hatch.needsMaintenance());
        world.func_175655_b(EAST, false);
        tick(20);
        assertEquals("error.godular_tachinery.maintenance.no_hatch", controller.getStatus());
    }
}
