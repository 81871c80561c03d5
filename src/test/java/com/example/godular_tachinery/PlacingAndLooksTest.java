/*
 * Checks, inside a started game, how the mod's hatch blocks are placed, how their states map to
 * metadata and blockstate JSON, how blocks and items are tinted and modelled, and whether every
 * language key the source names is translated. Each test builds its scene through the GameTestBase
 * helpers (controller, place, recipe, tick) and the shared world and CONTROLLER position, then
 * reads the resulting block states, colour handlers, model locations or translations.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.init.GodularCreativeTabs;
import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.BlockMaintenanceHatch;
import com.example.godular_tachinery.muffler.BlockMufflerHatch;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hellfirepvp.modularmachinery.common.data.Config;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 16: placing, state and metadata, tints, models and the resources the code names. */
public class PlacingAndLooksTest extends GameTestBase {

    @BeforeClass
    public static void start() throws Exception {
        // Null gives the game no config text, unlike SaveLoadTest, which passes maintenance and
        // muffler settings.
        startGame(null);
    }

    @Test
    public void aPlacedHatchFacesTheClickedSide() {
        controller("plain", false);
        // The hatch type alternates by ordinal: DOWN, NORTH and WEST (0, 2, 4) get the maintenance
        // hatch, and UP, SOUTH and EAST (1, 3, 5) get the large muffler. This covers all six
        // facings across the two block classes.
        for (EnumFacing face : EnumFacing.values()) {
            Block block = face.ordinal() % 2 == 0 ? ModBlocks.MAINTENANCE_HATCH : ModBlocks.LARGE_MUFFLER_HATCH;
            place(block, face);
            // The block is expected one step from the controller on the same face that was passed
            // to place.
            IBlockState state = world.func_180495_p(CONTROLLER.func_177972_a(face));
            assertSame(block, state.func_177230_c());
            // Each block class declares its own FACING property, so the property to read is picked
            // by which block was placed.
            assertEquals(face, state.func_177229_b(block == ModBlocks.MAINTENANCE_HATCH
                    ? BlockMaintenanceHatch.FACING : BlockMufflerHatch.FACING));
        }
    }

    @Test
    public void everyStateMapsToMetadataAndBackAndHasABlockstateVariant() throws Exception {
        for (String name : LoadTest.HATCHES) {
            Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(Tags.MOD_ID, name));
            // The blockstate JSON is read from the classpath, so the resources must be on the test
            // classpath under this exact path.
            JsonObject variants = new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream(
                    "/assets/godular_tachinery/blockstates/" + name + ".json"), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("variants");
            // An "inventory" variant is required because the item model location checked in the
            // tint test ends in "#inventory".
            assertTrue(name, variants.has("inventory"));
            for (IBlockState state : block.func_176194_O().func_177619_a()) {
                // Turning a state into metadata and back must give the very same interned state.
                // This fails if two states share one metadata value or if a property is not stored
                // in the metadata.
                assertSame(state, block.func_176203_a(block.func_176201_c(state)));
                // The TreeMap sorts property names so the joined key matches the alphabetical
                // "name=value,name=value" form of blockstate variant keys, for example "a=x,b=y".
                Map<String, String> values = new TreeMap<>();
                for (Map.Entry<IProperty<?>, Comparable<?>> e : state.func_177228_s().entrySet()) {
                    values.put(e.getKey().func_177701_a(), e.getValue().toString().toLowerCase());
                }
                String variant = values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                        .collect(Collectors.joining(","));
                assertTrue(name + " " + variant, variants.has(variant));
            }
        }
    }

    @Test
    public void blocksAndItemsAreTintedByTheMachineColourAndItemsHaveModels() {
        // Builds a formed "muffled" machine with a muffler hatch on the south face and an auto
        // maintenance hatch on the north face, then ticks once.
        recipe("muffled", "burn", 100, null);
        controller("muffled", false);
        place(ModBlocks.MUFFLER_HATCH, EnumFacing.SOUTH);
        place(ModBlocks.AUTO_MAINTENANCE_HATCH, EnumFacing.NORTH);
        tick(1);
        for (EnumFacing face : new EnumFacing[]{EnumFacing.SOUTH, EnumFacing.NORTH}) {
            IBlockState state = world.func_180495_p(CONTROLLER.func_177972_a(face));
            // With a world and a position, the block colour handler is expected to return 0x00ff00
            // for the placed hatch. The next check calls it with no world or position, which must
            // fall back to Config.machineColor.
            assertEquals(0x00ff00, Minecraft.func_71410_x().func_184125_al()
                    .func_186724_a(state, world, CONTROLLER.func_177972_a(face), 0));
            assertEquals(Config.machineColor, Minecraft.func_71410_x().func_184125_al().func_186724_a(state, null, null, 0));
        }
        // For every hatch item, the item tint must be Config.machineColor and the model must sit
        // at "modid:name#inventory". The item's registry name must also be listed among its
        // variants so that the model gets baked.
        for (String name : LoadTest.HATCHES) {
            Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(Tags.MOD_ID, name));
            assertEquals(Config.machineColor, Minecraft.func_71410_x().getItemColors().func_186728_a(new ItemStack(item), 0));
            assertEquals(Tags.MOD_ID + ":" + name + "#inventory", ModelLoader.getModelLocation(item, 0).toString());
            assertTrue(ModelBakery.getItemVariants(item).contains(item.getRegistryName()));
        }
    }

    @Test
    public void everyLanguageKeyTheCodeNamesIsTranslated() throws Exception {
        // The pattern matches a double quote, any spaces, braces or asterisks, then a key starting
        // with error, message or tooltip plus ".godular_tachinery.". For example, the source text
        // "tooltip.godular_tachinery.slots" gives group 1 "tooltip.godular_tachinery.slots".
        Pattern key = Pattern.compile("\"[ {*]*((error|message|tooltip)\\.godular_tachinery\\.[a-z_.]+)");
        // The path is relative, so the test must run from the project root.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // An untranslated key formats to itself, so inequality means a translation exists.
                // The extra "x" argument fills a placeholder so formatting does not fail.
                Matcher m = key.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) assertNotEquals(file + "", m.group(1), I18n.func_135052_a(m.group(1), "x"));
            }
        }
        for (Block block : Block.field_149771_c.getValuesCollection()) {
            // A block's language key is its unlocalized name plus ".name". Only blocks registered
            // under this mod's id are checked.
            String name = block.func_149739_a() + ".name";
            if (block.getRegistryName().func_110624_b().equals(Tags.MOD_ID)) assertNotEquals(name, I18n.func_135052_a(name));
        }
        assertEquals("Godular Tachinery", I18n.func_135052_a(GodularCreativeTabs.TAB.func_78013_b()));
    }
}
