/*
 * Checks the ME muffler hatch against an ME storage block placed beside it, and the lines The One
 * Probe shows for maintenance and muffler hatches. The shared config lists a muffler hatch item
 * and ingotIron as repair items, makes every recipe on the ME hatch yield a byproduct, and sets
 * the small hatch chance to 0.2.
 */
package com.example.godular_tachinery;

import appeng.block.storage.BlockMEStorage;
import appeng.tile.storage.TileMEStorage;

import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.muffler.TileMeMufflerHatch;

import java.util.Arrays;
import java.util.List;

import mcjty.theoneprobe.TheOneProbe;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 12 and 14: the ME muffler hatch, and what The One Probe shows of each hatch. */
public class MeMufflerAndProbeTest extends GameTestBase {
    /**
     * A hatch placed on the controller's south face lands here.
     */
    static final BlockPos HATCH = CONTROLLER.func_177972_a(EnumFacing.SOUTH);
    /**
     * Storage goes east of the hatch, touching it.
     */
    static final BlockPos BESIDE = HATCH.func_177972_a(EnumFacing.EAST);
    static final ItemStack COAL = new ItemStack(Items.field_151044_h);
    /**
     * Each probe line shows a translation key between this prefix and "*}".
     */
    static final String P = "{*message.godular_tachinery.probe.";

    @BeforeClass
    public static void start() throws Exception {
        startGame("maintenance {\n    S:maintenanceItems <\n        godular_tachinery:muffler_hatch\n"
                + "        ore:ingotIron:2\n     >\n}\n\nmuffler {\n    F:meByproductChance=1\n    F:smallByproductChance=0.2\n}\n");
    }

    private TileMEStorage storage(int capacity) {
        world.func_180501_a(BESIDE, new BlockMEStorage(capacity).func_176223_P(), 3);
        return (TileMEStorage) world.func_175625_s(BESIDE);
    }

    @Test
    public void onlineHatchSendsByproductsIntoTheNetworkAndIsNeverObstructed() {
        recipe("muffled", "burn", 2, null);
        TileMEStorage storage = storage(100);
        controller("muffled", false);
        TileMeMufflerHatch hatch = place(ModBlocks.ME_MUFFLER_HATCH, EnumFacing.SOUTH);
        // A solid block in front of the hatch, which does not stop the ME hatch.
        world.func_180501_a(HATCH.func_177972_a(EnumFacing.SOUTH), new Block(Material.field_151573_f).func_176223_P(), 3);
        assertTrue(hatch.isMeNetworkOnline());
        tick(4);
        // Two finished two-tick recipes in four ticks both go to storage, leaving the buffer
        // empty.
        assertEquals(2, storage.getStoredCount(COAL));
        assertTrue(hatch.getByproductStack().func_190926_b());
    }

    @Test
    public void offlineHatchBuffersThenDrainsIntoStorageOnceItIsPlacedUpToItsCapacity() {
        recipe("muffled", "burn", 1, null);
        controller("muffled", false);
        TileMeMufflerHatch hatch = place(ModBlocks.ME_MUFFLER_HATCH, EnumFacing.SOUTH);
        tick(3);
        // Breaking the controller stops the machine, so the count holds at three; with no storage
        // beside it, the hatch is offline and keeps the items.
        world.func_175655_b(CONTROLLER, false);
        assertFalse(hatch.isMeNetworkOnline());
        assertEquals(3, hatch.getByproductStack().func_190916_E());

        TileMEStorage storage = storage(2);
        // One tick after storage appears, it takes as many items as its capacity of 2 allows, and
        // the third stays buffered.
        tick(1);
        assertEquals(2, storage.getStoredCount(COAL));
        assertEquals(1, hatch.getByproductStack().func_190916_E());
    }

    @Test
    public void probeShowsMaintenanceStateRequiredItemsAndWear() {
        controller("maintained", false);
        place(ModBlocks.MAINTENANCE_HATCH, EnumFacing.SOUTH);
        // A fresh hatch shows the red needs-maintenance line, then each required item indented by
        // two spaces by display name or ore name, then the wear as a percentage with four
        // decimals.
        assertEquals(Arrays.asList(TextFormatting.RED + P + "needs_maintenance*}",
                "  " + P + "required_tool*} Muffler Hatch", "  " + P + "required_tool*} ingotIron",
                P + "damage_threshold*}: 0.0000%"), TheOneProbe.INSTANCE.probe(player, world, HATCH));

        player.field_71071_by.func_70299_a(0, new ItemStack(ModBlocks.MUFFLER_HATCH_ITEM, 2));
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151042_j, 2));
        // Registering the ore before the click lets the ingots pay the ore entry's cost of 2, and
        // the hatch items pay the other entry.
        OreDictionary.registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        rightClick(HATCH, EnumFacing.UP);
        assertEquals(TextFormatting.GREEN + P + "no_maintenance*}", TheOneProbe.INSTANCE.probe(player, world, HATCH).get(0));
    }

    @Test
    public void probeShowsMufflerStateChanceAndNetwork() {
        controller("plain", false);
        place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
        List<String> lines = TheOneProbe.INSTANCE.probe(player, world, HATCH);
        // The small hatch shows smallByproductChance=0.2 as its chance, and a non-ME hatch shows
        // only two lines.
        assertEquals(TextFormatting.GREEN + P + "muffler.clear*}", lines.get(0));
        assertEquals(TextFormatting.AQUA + P + "muffler.byproduct_chance*}: " + TextFormatting.YELLOW + "20.0%", lines.get(1));
        assertEquals(2, lines.size());
        world.func_180501_a(HATCH.func_177972_a(EnumFacing.SOUTH), new Block(Material.field_151573_f).func_176223_P(), 3);
        assertEquals(TextFormatting.RED + P + "muffler.obstructed*}", TheOneProbe.INSTANCE.probe(player, world, HATCH).get(0));

        newWorld();
        controller("plain", false);
        TileMeMufflerHatch me = place(ModBlocks.ME_MUFFLER_HATCH, EnumFacing.SOUTH);
        // Sixteen stacks of 64 fill the ME hatch's buffer, so the first line reads full.
        for (int i = 0; i < 16; i++) me.getByproductBuffer().insertItem(i, new ItemStack(Items.field_151044_h, 64), false);
        lines = TheOneProbe.INSTANCE.probe(player, world, HATCH);
        assertEquals(TextFormatting.GOLD + P + "muffler.full*}", lines.get(0));
        // meByproductChance=1 shows as 100.0%.
        assertTrue(lines.get(1).endsWith("100.0%"));
        assertEquals(TextFormatting.RED + P + "me_muffler.offline*}", lines.get(2));
        storage(10);
        // Placing storage beside the hatch turns the network line online.
        assertEquals(TextFormatting.GREEN + P + "me_muffler.online*}", TheOneProbe.INSTANCE.probe(player, world, HATCH).get(2));
    }
}
