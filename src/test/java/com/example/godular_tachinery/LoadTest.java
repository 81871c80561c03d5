/*
 * Starts the game once for the whole class and checks what loading registered for each hatch: its
 * block, item, creative tab entry and tile class, plus the component types, GUI handler and probe
 * providers. It then checks the per-machine opt-ins read at server start, and that an unreadable
 * opt-in is logged as a warning when the server starts again in the same folder.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.init.GodularCreativeTabs;
import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.MaintenanceRegistry;
import com.example.godular_tachinery.maintenance.TileAutoMaintenanceHatch;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;
import com.example.godular_tachinery.muffler.MufflerRegistry;
import com.example.godular_tachinery.muffler.TileMeMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import hellfirepvp.modularmachinery.ModularMachinery;
import hellfirepvp.modularmachinery.common.crafting.ComponentType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.IProbeInfoProvider;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.Property;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: Forge loads the mod and a server start reads the machinery opt-ins. */
public class LoadTest extends GameTestBase {
    /**
     * Registry names in the order the creative tab must list their items, as checked below.
     */
    static final List<String> HATCHES = Arrays.asList("maintenance_hatch", "auto_maintenance_hatch", "muffler_hatch",
            "medium_muffler_hatch", "large_muffler_hatch", "huge_muffler_hatch", "me_muffler_hatch");

    @BeforeClass
    public static void start() throws Exception {
        // One start serves every test here, so the file the last test writes into gameDir is read
        // only by that test's own later serverStarting call.
        startGame(null);
    }

    @Test
    public void registersBlocksItemsTilesTypesTabGuiAndProbe() {
        List<Item> items = new ArrayList<>();
        for (String name : HATCHES) {
            ResourceLocation id = new ResourceLocation(Tags.MOD_ID, name);
            Block block = Block.field_149771_c.func_82594_a(id);
            assertNotNull(name, block);
            Item item = Item.field_150901_e.func_82594_a(id);
            // The item registered under the same name must be the block's own item.
            assertEquals(name, item, Item.func_150898_a(block));
            assertEquals(GodularCreativeTabs.TAB, item.func_77640_w());
            items.add(item);
        }
        for (Class<? extends TileEntity> tile : Arrays.asList(TileMaintenanceHatch.class, TileAutoMaintenanceHatch.class,
                TileMufflerHatch.class, TileMeMufflerHatch.class)) {
            assertNotNull(tile.getSimpleName(), TileEntity.func_190559_a(tile));
        }
        // Both component types are registered under the mod's namespace.
        assertNotNull(ComponentType.REGISTRY.func_82594_a(new ResourceLocation(Tags.MOD_ID, "maintenance")));
        assertNotNull(ComponentType.REGISTRY.func_82594_a(new ResourceLocation(Tags.MOD_ID, "muffler")));

        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        GodularCreativeTabs.TAB.func_78018_a(tab);
        List<Item> listed = new ArrayList<>();
        tab.forEach(stack -> listed.add(stack.func_77973_b()));
        // Comparing whole lists checks that the tab holds these seven items and nothing else, in
        // HATCHES order.
        assertEquals(items, listed);
        // The stack from func_78016_d must be the small muffler hatch item.
        assertEquals(ModBlocks.MUFFLER_HATCH_ITEM, GodularCreativeTabs.TAB.func_78016_d().func_77973_b());

        assertNotNull(NetworkRegistry.INSTANCE.getGuiHandler(GodularTachinery.INSTANCE));
        List<String> providers = new ArrayList<>();
        for (IProbeInfoProvider provider : TheOneProbe.INSTANCE.getProviders()) providers.add(provider.getID());
        // Exactly two providers are registered, in this order.
        assertEquals(Arrays.asList("godular_tachinery:maintenance_hatch", "godular_tachinery:muffler_hatch"), providers);
    }

    @Test
    public void serverStartReadsTheOptInsOfEachMachine() {
        // "maintained" opts into maintenance, "muffled" opts into the muffler, and "plain" writes
        // maintenance false. As the last two checks show, a machine that names only one feature
        // counts as disabled for the other.
        assertTrue(MaintenanceRegistry.requiresMaintenance(machine("maintained").getRegistryName()));
        assertTrue(MufflerRegistry.requiresMuffler(machine("muffled").getRegistryName()));
        assertFalse(MaintenanceRegistry.requiresMaintenance(machine("plain").getRegistryName()));
        assertTrue(MaintenanceRegistry.isMaintenanceDisabled(machine("muffled").getRegistryName()));
        assertTrue(MufflerRegistry.isMufflerDisabled(machine("maintained").getRegistryName()));
    }

    @Test
    public void aMachineryFileWhoseOptInCannotBeReadIsReportedOnTheNextWorldStart() throws Exception {
        // Both opt-in keys hold objects instead of booleans. The file goes into the
        // already-started folder, so only the next serverStarting reads it.
        write(new File(gameDir, "config/modularmachinery/machinery/broken.json"),
                "{\"registryname\": \"broken\", \"maintenance\": {}, \"muffler\": {}}");
        List<String> warnings = new ArrayList<>();
        // Collects the formatted text of each message logged while the appender is attached.
        AbstractAppender appender = new AbstractAppender("warnings", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) { warnings.add(event.getMessage().getFormattedMessage()); }
        };
        appender.start();
        Level before = ModularMachinery.log.getLevel();
        // Setting the level to WARN lets warnings reach the appender whatever the level was
        // before. The finally block detaches the appender and restores the old level, so later
        // tests log as before.
        Configurator.setLevel(ModularMachinery.log.getName(), Level.WARN);
        ((Logger) ModularMachinery.log).addAppender(appender);
        try {
            Loader.serverStarting();
        } finally {
            ((Logger) ModularMachinery.log).removeAppender(appender);
            Configurator.setLevel(ModularMachinery.log.getName(), before);
        }
        // Exactly two warnings must name broken.json; on failure, all collected messages are
        // printed to show what was logged instead.
        assertEquals(warnings.toString(), 2, warnings.stream().filter(w -> w.contains("broken.json")).count());
    }
}
