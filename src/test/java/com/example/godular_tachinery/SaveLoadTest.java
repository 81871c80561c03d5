/*
 * Checks that each hatch keeps its state when its tile entity is written out and read back through
 * the reload helper. The game starts with a maintenance wear of 0.5 per recipe and byproduct
 * chances of 1, so the wear and byproduct counts asserted below are exact. Covered cases are
 * maintenance slots and wear, two older NBT layouts, the auto hatch's countdown, and the muffler
 * hatches' buffer size, byproducts, running flag and ME proxy tag.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.TileAutoMaintenanceHatch;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;
import com.example.godular_tachinery.muffler.TileMeMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import java.util.Arrays;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: every hatch keeps its state through a world save and load. */
public class SaveLoadTest extends GameTestBase {
    /**
     * The position east of the controller, where both maintenance tests place and reload their
     * hatch.
     */
    static final BlockPos EAST = CONTROLLER.func_177972_a(EnumFacing.EAST);

    @BeforeClass
    public static void start() throws Exception {
        startGame("maintenance {\n    F:baseDamagePerRecipe=0.5\n}\n\n"
                + "muffler {\n    F:mediumByproductChance=1\n    F:meByproductChance=1\n}\n");
    }

    /**
     * Snapshots the need flag of each slot by index, giving an array as long as
     * getMaintenanceCount.
     */
    private static boolean[] slots(TileMaintenanceHatch hatch) {
        boolean[] slots = new boolean[hatch.getMaintenanceCount()];
        for (int i = 0; i < slots.length; i++) slots[i] = hatch.isMaintenanceNeeded(i);
        return slots;
    }

    @Test
    public void maintenanceHatchKeepsItsSlotsAndWear() {
        recipe("maintained", "work", 1, null);
        controller("maintained", false);
        TileMaintenanceHatch hatch = place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.EAST);
        // With one tool in hotbar slot 0, a click leaves the hatch with slot 0 clear and slot 1
        // still needed. The same pattern must survive a reload, and Arrays.toString is used
        // because arrays have no value equality.
        player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151048_u));
        rightClick(EAST, EnumFacing.UP);
        boolean[] partly = slots(hatch);
        assertFalse(partly[0]);
        assertTrue(partly[1]);
        assertEquals(Arrays.toString(partly), Arrays.toString(slots(reload(EAST))));

        // Together with slot 0, these fill hotbar slots 0 to 5, six tools in all, after which the
        // hatch must need no maintenance.
        Item[] tools = {Items.field_151046_w, Items.field_151056_x, Items.field_151047_v, Items.field_151012_L, Items.field_151097_aZ};
        for (int i = 0; i < tools.length; i++) player.field_71071_by.func_70299_a(i + 1, new ItemStack(tools[i]));
        rightClick(EAST, EnumFacing.UP);
        assertFalse(hatch.needsMaintenance());
        tick(1);
        // The delta of 0 demands exactly the configured 0.5, both before and after the reload.
        assertEquals(0.5F, hatch.getDamageAccumulator(), 0);
        TileMaintenanceHatch loaded = reload(EAST);
        assertEquals(0.5F, loaded.getDamageAccumulator(), 0);
        assertEquals(Arrays.toString(slots(hatch)), Arrays.toString(slots(loaded)));
    }

    @Test
    public void oldSixSlotAndSingleFlagSavesLoadIntoSixSlots() {
        // Hand-built NBT in a layout with six maintenanceNeededN flags, only index 2 set.
        // TileEntity.create builds the tile from "id" and reads the flags into slots.
        NBTTagCompound sixSlots = new NBTTagCompound();
        sixSlots.func_74778_a("id", "godular_tachinery:maintenance_hatch");
        for (int i = 0; i < 6; i++) sixSlots.func_74757_a("maintenanceNeeded" + i, i == 2);
        TileMaintenanceHatch hatch = (TileMaintenanceHatch) TileEntity.func_190200_a(world, sixSlots);
        assertEquals("[false, false, true, false, false, false]", Arrays.toString(slots(hatch)));

        // A layout with a single needsMaintenance flag must still load as six slots, with no
        // maintenance needed when the flag is false.
        NBTTagCompound singleFlag = new NBTTagCompound();
        singleFlag.func_74778_a("id", "godular_tachinery:maintenance_hatch");
        singleFlag.func_74757_a("needsMaintenance", false);
        hatch = (TileMaintenanceHatch) TileEntity.func_190200_a(world, singleFlag);
        assertEquals(6, hatch.getMaintenanceCount());
        assertFalse(hatch.needsMaintenance());
    }

    @Test
    public void autoHatchKeepsItsCountdown() {
        recipe("maintained", "work", 1, null);
        controller("maintained", false);
        TileAutoMaintenanceHatch hatch = place(ModBlocks.AUTO_MAINTENANCE_HATCH, EnumFacing.EAST);
        // Ticks until the auto hatch needs maintenance, then lets 50 more ticks pass before
        // saving. The loaded hatch must then stay in need for exactly 150 world ticks and clear
        // after that, which shows the countdown carried over rather than restarting.
        tick(1);
        while (!hatch.needsMaintenance()) tick(1);
        tick(50);
        TileAutoMaintenanceHatch loaded = reload(EAST);
        for (int i = 0; i < 150; i++) {
            assertTrue(loaded.needsMaintenance());
            // Advances the loaded hatch's own world directly instead of using the tick helper.
            loaded.func_145831_w().func_72835_b();
        }
        assertFalse(loaded.needsMaintenance());
    }

    @Test
    public void mufflerHatchesKeepSizeBufferRunningStateAndProxy() {
        recipe("muffled", "burn", 2, null);
        controller("muffled", false);
        place(ModBlocks.MEDIUM_MUFFLER_HATCH, EnumFacing.SOUTH);
        place(ModBlocks.ME_MUFFLER_HATCH, EnumFacing.NORTH);
        tick(4);
        TileMufflerHatch muffler = reload(CONTROLLER.func_177972_a(EnumFacing.SOUTH));
        // After four ticks of a recipe of length 2, the reloaded medium muffler must report 8
        // buffer slots and a byproduct stack of 2. Its written NBT must also still flag it as
        // running.
        assertEquals(8, muffler.getBufferSlots());
        assertEquals(2, muffler.getByproductStack().func_190916_E());
        assertTrue(muffler.func_189515_b(new NBTTagCompound()).func_74767_n("isRunning"));

        TileMeMufflerHatch me = reload(CONTROLLER.func_177972_a(EnumFacing.NORTH));
        // The ME muffler must have 16 buffer slots, the same byproduct count, and write a "proxy"
        // tag holding its network proxy's data.
        assertEquals(16, me.getBufferSlots());
        assertEquals(2, me.getByproductStack().func_190916_E());
        assertTrue(me.func_189515_b(new NBTTagCompound()).func_74764_b("proxy"));
    }
}
