/*
 * Checks muffler hatches in a running machine. Opted-in machines fail without one, a running hatch
 * smokes and debuffs whoever stands in front, and solid unlisted blocks obstruct it. Each size
 * fills its own buffer at its own chance, a full buffer halts the machine only when configured to,
 * and the GUI and tooltips show the buffer and chance. Every test restarts with CONFIG, so a
 * restart inside one test cannot reach the next.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.gui.ContainerMufflerHatch;
import com.example.godular_tachinery.gui.GuiMufflerHatch;
import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.muffler.BlockMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 8 to 11 and 13: muffler opt-in, exhaust, byproducts, the GUI and the tooltips. */
public class MufflerTest extends GameTestBase {
    /**
     * Chances of 1 and 0 make byproduct counts exact: small and large hatches always yield and
     * medium and huge never do. The byproduct gets meta 1, and glass_pane is listed as passable.
     */
    static final String CONFIG = "muffler {\n    F:smallByproductChance=1\n    F:mediumByproductChance=0\n"
            + "    F:largeByproductChance=1\n    F:hugeByproductChance=0\n    F:meByproductChance=0.5\n"
            + "    I:byproductMeta=1\n    S:passableBlocks <\n        minecraft:glass_pane\n     >\n}\n";
    static final BlockPos HATCH = CONTROLLER.func_177972_a(EnumFacing.SOUTH);
    static final BlockPos FRONT = HATCH.func_177972_a(EnumFacing.SOUTH);

    @Before
    public void start() throws Exception {
        startGame(CONFIG);
    }

    /**
     * Counts byproducts across every slot, failing if any stack is another item or lacks the
     * configured meta 1.
     */
    private static int coal(ItemStackHandler buffer) {
        int count = 0;
        for (int i = 0; i < buffer.getSlots(); i++) {
            ItemStack stack = buffer.getStackInSlot(i);
            if (!stack.func_190926_b()) {
                assertEquals(Items.field_151044_h, stack.func_77973_b());
                assertEquals(1, stack.func_77960_j());
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    private static Block block(String name, Material material) {
        // A registry name lets the passable list, which holds names, match this block.
        return new Block(material).setRegistryName(new ResourceLocation(name));
    }

    @Test
    public void optedInMachineFailsWithoutAMufflerAndRunsWithOne() {
        recipe("muffled", "burn", 100, null);
        TileMultiblockMachineController controller = controller("muffled", false);
        tick(1);
        assertEquals("error.godular_tachinery.muffler.no_hatch", controller.getStatus());
        place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
        tick(20);
        assertEquals("working", controller.getStatus());
    }

    @Test
    public void runningHatchSmokesOnTheClientDebuffsThePlayerInFrontAndStopsFourTicksAfterTheMachine() {
        recipe("muffled", "burn", 1000, null);
        controller("muffled", false);
        place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
        // Puts the player in the block just south of the hatch, in front of it.
        player.func_70107_b(0.5, 64, 2.5);
        // The effects arrive on the 20th tick and not before, and the smoke shows up in the client
        // world's particles.
        tick(19);
        assertFalse(player.func_70644_a(MobEffects.field_76421_d));
        tick(1);
        assertTrue(player.func_70644_a(MobEffects.field_76421_d));
        assertTrue(player.func_70644_a(MobEffects.field_76436_u));
        assertTrue(player.func_70644_a(MobEffects.field_76437_t));
        assertTrue(client.particles.contains(EnumParticleTypes.SMOKE_LARGE));

        world.func_175655_b(CONTROLLER, false);
        client.particles.clear();
        // After the controller goes, smoke keeps coming for three ticks; the list is cleared after
        // the fourth tick and stays empty for ten more.
        tick(3);
        assertFalse(client.particles.isEmpty());
        tick(1);
        client.particles.clear();
        tick(10);
        assertTrue(client.particles.isEmpty());
    }

    @Test
    public void onlyASolidUnlistedFrontObstructs() {
        recipe("muffled", "burn", 1000, null);
        TileMultiblockMachineController controller = controller("muffled", false);
        place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
        world.func_180501_a(FRONT, block("minecraft:stone", Material.field_151573_f).func_176223_P(), 3);
        tick(1);
        assertEquals("error.godular_tachinery.muffler.obstructed", controller.getStatus());
        // The obstructed state is set on the hatch block in both the server and client worlds.
        assertTrue(world.func_180495_p(HATCH).func_177229_b(BlockMufflerHatch.OBSTRUCTED));
        assertTrue(client.func_180495_p(HATCH).func_177229_b(BlockMufflerHatch.OBSTRUCTED));

        // tallgrass has a non-solid material, and glass_pane shares stone's material but is on the
        // passable list, so neither obstructs and the machine runs again.
        for (Block clear : new Block[]{block("minecraft:tallgrass", Material.field_151582_l),
                block("minecraft:glass_pane", Material.field_151573_f)}) {
            world.func_180501_a(FRONT, clear.func_176223_P(), 3);
            tick(1);
            assertEquals("working", controller.getStatus());
            assertFalse(world.func_180495_p(HATCH).func_177229_b(BlockMufflerHatch.OBSTRUCTED));
        }
    }

    @Test
    public void eachSizeHasItsSlotsAndAddsItsByproductWithItsOwnChance() {
        Block[] sizes = {ModBlocks.MUFFLER_HATCH, ModBlocks.MEDIUM_MUFFLER_HATCH, ModBlocks.LARGE_MUFFLER_HATCH,
                ModBlocks.HUGE_MUFFLER_HATCH};
        int[] expected = {5, 0, 5, 0};
        for (int i = 0; i < sizes.length; i++) {
            newWorld();
            recipe("muffled", "burn", 2, null);
            controller("muffled", false);
            TileMufflerHatch hatch = place(sizes[i], EnumFacing.SOUTH);
            // Ten ticks finish five two-tick recipes, so chances of 1, 0, 1 and 0 give 5, 0, 5 and
            // 0 byproducts; sizes hold 4, 8, 12 and 16 slots.
            tick(10);
            assertEquals(4 * (i + 1), hatch.getBufferSlots());
            assertEquals(4 * (i + 1), hatch.getByproductBuffer().getSlots());
            assertEquals(expected[i], coal(hatch.getByproductBuffer()));
        }
    }

    @Test
    public void aFullBufferStopsTheMachineOnlyWithBlockWhenFull() throws Exception {
        for (boolean block : new boolean[]{false, true}) {
            // The appended section sets blockWhenFull on top of CONFIG, once false and once true,
            // each in a fresh start.
            startGame(CONFIG + "muffler {\n    B:blockWhenFull=" + block + "\n}\n");
            newWorld();
            recipe("muffled", "burn", 1, null);
            TileMultiblockMachineController controller = controller("muffled", false);
            TileMufflerHatch hatch = place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
            tick(300);
            assertTrue(hatch.isByproductFull());
            // 300 one-tick recipes at chance 1 overfill the four slots, which hold 256 in all as
            // stacks of 64, and nothing beyond that is stored.
            assertEquals(256, coal(hatch.getByproductBuffer()));
            assertEquals(block ? "error.godular_tachinery.muffler.buffer_full" : "working", controller.getStatus());
        }
    }

    @Test
    public void rightClickOpensTheBufferBesideTheInventoryAndShiftClickMovesBothWays() {
        controller("plain", false);
        TileMufflerHatch hatch = place(ModBlocks.MEDIUM_MUFFLER_HATCH, EnumFacing.SOUTH);
        player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151044_h, 10, 1));
        assertTrue(rightClick(HATCH, EnumFacing.UP));

        ContainerMufflerHatch container = (ContainerMufflerHatch) player.field_71070_bA;
        // The medium hatch's 8 buffer slots come first, then the player's 36.
        assertEquals(8 + 36, container.field_75151_b.size());
        assertTrue(container.func_75145_c(player));
        // Container index 8 is the player's first slot and holds inventory slot 9, so
        // shift-clicking it moves all ten items into buffer slot 0.
        container.func_82846_b(player, 8);
        assertEquals(10, hatch.getByproductBuffer().getStackInSlot(0).func_190916_E());
        assertTrue(player.field_71071_by.func_70301_a(9).func_190926_b());
        // Shift-clicking buffer slot 0 sends the items back, and they land in inventory slot 8.
        container.func_82846_b(player, 0);
        assertTrue(hatch.getByproductBuffer().getStackInSlot(0).func_190926_b());
        assertEquals(10, player.field_71071_by.func_70301_a(8).func_190916_E());

        // The client opened the matching screen, which draws the hatch's display name.
        GuiMufflerHatch screen = (GuiMufflerHatch) Minecraft.func_71410_x().field_71462_r;
        screen.func_73863_a(0, 0, 0);
        assertTrue(Minecraft.func_71410_x().field_71466_p.drawn.contains("Medium Muffler Hatch"));
    }

    @Test
    public void tooltipsShowTheChanceAndTheMeNetworkLine() {
        List<String> small = new ItemStack(ModBlocks.MUFFLER_HATCH_ITEM).func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL);
        assertEquals("Muffler Hatch", small.get(0));
        // The small hatch's tooltip has only its name and chance, and smallByproductChance=1 shows
        // as 100.0%.
        assertTrue(small.get(1).endsWith("Byproduct chance: 100.0%"));
        assertEquals(2, small.size());
        List<String> me = new ItemStack(ModBlocks.ME_MUFFLER_HATCH_ITEM).func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(me.get(1).endsWith("Byproduct chance: 50.0%"));
        // The ME hatch adds a third, network line, and its 0.5 chance shows as 50.0%.
        assertTrue(me.get(2).endsWith("Sends byproducts into an adjacent ME network"));
    }

    @Test
    public void factoryControllerIsObstructedAndMakesByproductsToo() {
        recipe("muffled", "burn", 2, null);
        TileMultiblockMachineController controller = controller("muffled", true);
        TileMufflerHatch hatch = place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
        world.func_180501_a(FRONT, block("minecraft:stone", Material.field_151573_f).func_176223_P(), 3);
        // A factory controller halts on an obstructed hatch too.
        tick(1);
        assertEquals("error.godular_tachinery.muffler.obstructed", controller.getStatus());
        world.func_175655_b(FRONT, false);
        tick(2);
        // Once the front is cleared, one two-tick recipe finishes and yields one byproduct at
        // chance 1.
        assertEquals(1, coal(hatch.getByproductBuffer()));
    }
}
