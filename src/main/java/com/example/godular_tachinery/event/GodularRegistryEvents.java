/*
 * Registers the mod's Modular Machinery component types, hatch blocks, tile entities, block items
 * and client models through static Forge registry event handlers. Each block is stored in a
 * ModBlocks field as it is registered. The item handler reads those fields back to build its
 * ItemBlocks, so it depends on block registration having run first; Forge fires the block registry
 * event before the item one. The two component types are exposed in public static fields.
 */
package com.example.godular_tachinery.event;

import com.example.godular_tachinery.Tags;
import com.example.godular_tachinery.init.GodularCreativeTabs;
import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.BlockAutoMaintenanceHatch;
import com.example.godular_tachinery.maintenance.BlockMaintenanceHatch;
import com.example.godular_tachinery.maintenance.ComponentTypeMaintenance;
import com.example.godular_tachinery.maintenance.TileAutoMaintenanceHatch;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;
import com.example.godular_tachinery.muffler.BlockHugeMufflerHatch;
import com.example.godular_tachinery.muffler.BlockLargeMufflerHatch;
import com.example.godular_tachinery.muffler.BlockMeMufflerHatch;
import com.example.godular_tachinery.muffler.BlockMediumMufflerHatch;
import com.example.godular_tachinery.muffler.BlockMufflerHatch;
import com.example.godular_tachinery.muffler.ComponentTypeMuffler;
import com.example.godular_tachinery.muffler.ItemBlockMufflerHatch;
import com.example.godular_tachinery.muffler.TileMeMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;
import hellfirepvp.modularmachinery.common.item.ItemBlockMachineComponent;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = Tags.MOD_ID)
public final class GodularRegistryEvents {

    private GodularRegistryEvents() {}

    /**
     * Both fields are null until onComponentTypeRegister runs. Each then holds the same object
     * that was registered.
     */
    public static ComponentType COMPONENT_MAINTENANCE;
    public static ComponentType COMPONENT_MUFFLER;

    // ── Component Types ───────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onComponentTypeRegister(RegistryEvent.Register<ComponentType> event) {
        // The registry name is set before register because Forge registries reject entries without
        // a name.
        ComponentTypeMaintenance type = new ComponentTypeMaintenance();
        type.setRegistryName(new ResourceLocation(Tags.MOD_ID, "maintenance"));
        COMPONENT_MAINTENANCE = type;
        event.getRegistry().register(type);

        ComponentTypeMuffler mufflerType = new ComponentTypeMuffler();
        mufflerType.setRegistryName(new ResourceLocation(Tags.MOD_ID, "muffler"));
        COMPONENT_MUFFLER = mufflerType;
        event.getRegistry().register(mufflerType);
    }

    // ── Blocks + TileEntities ─────────────────────────────────────────────────

    @SubscribeEvent
    public static void onBlockRegister(RegistryEvent.Register<Block> event) {
        // Each hatch follows the same steps: create, name, register and store in ModBlocks. The
        // two maintenance hatches also register their tile under the block's own id.
        ModBlocks.MAINTENANCE_HATCH = new BlockMaintenanceHatch();
        ModBlocks.MAINTENANCE_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "maintenance_hatch"));
        event.getRegistry().register(ModBlocks.MAINTENANCE_HATCH);
        GameRegistry.registerTileEntity(
                TileMaintenanceHatch.class,
                new ResourceLocation(Tags.MOD_ID, "maintenance_hatch"));

        ModBlocks.AUTO_MAINTENANCE_HATCH = new BlockAutoMaintenanceHatch();
        ModBlocks.AUTO_MAINTENANCE_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "auto_maintenance_hatch"));
        event.getRegistry().register(ModBlocks.AUTO_MAINTENANCE_HATCH);
        GameRegistry.registerTileEntity(
                TileAutoMaintenanceHatch.class,
                new ResourceLocation(Tags.MOD_ID, "auto_maintenance_hatch"));

        // The four sized muffler blocks and the ME block register no tile here; their tiles are
        // registered once, at the end of this method.
        ModBlocks.MUFFLER_HATCH = new BlockMufflerHatch();
        ModBlocks.MUFFLER_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "muffler_hatch"));
        event.getRegistry().register(ModBlocks.MUFFLER_HATCH);

        ModBlocks.MEDIUM_MUFFLER_HATCH = new BlockMediumMufflerHatch();
        ModBlocks.MEDIUM_MUFFLER_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "medium_muffler_hatch"));
        event.getRegistry().register(ModBlocks.MEDIUM_MUFFLER_HATCH);

        ModBlocks.LARGE_MUFFLER_HATCH = new BlockLargeMufflerHatch();
        ModBlocks.LARGE_MUFFLER_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "large_muffler_hatch"));
        event.getRegistry().register(ModBlocks.LARGE_MUFFLER_HATCH);

        ModBlocks.HUGE_MUFFLER_HATCH = new BlockHugeMufflerHatch();
        ModBlocks.HUGE_MUFFLER_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "huge_muffler_hatch"));
        event.getRegistry().register(ModBlocks.HUGE_MUFFLER_HATCH);

        ModBlocks.ME_MUFFLER_HATCH = new BlockMeMufflerHatch();
        ModBlocks.ME_MUFFLER_HATCH.setRegistryName(
                new ResourceLocation(Tags.MOD_ID, "me_muffler_hatch"));
        event.getRegistry().register(ModBlocks.ME_MUFFLER_HATCH);

        // Muffler hatch TileEntities: the standard tile is shared by all sized
        // muffler blocks, the ME tile has its own id.
        GameRegistry.registerTileEntity(TileMufflerHatch.class, MUFFLER_TILE_ENTITY_ID);
        // TileMufflerHatch uses MUFFLER_TILE_ENTITY_ID, which is declared below. Static
        // initialisers run when the class loads, before any handler is called, so the id is
        // already set. The ME tile gets its own id, matching its block's name.
        GameRegistry.registerTileEntity(TileMeMufflerHatch.class,
                new ResourceLocation(Tags.MOD_ID, "me_muffler_hatch"));
    }

    /** TE registry name for the standard muffler hatch tile. */
    private static final ResourceLocation MUFFLER_TILE_ENTITY_ID =
            new ResourceLocation(Tags.MOD_ID, "muffler_hatch");

    // ── Items ─────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<Item> event) {
        // Each item reuses its block's registry name, so block and item share one id. It is given
        // the mod's creative tab before being registered, which needs ModBlocks.MAINTENANCE_HATCH
        // already set by onBlockRegister.
        ModBlocks.MAINTENANCE_HATCH_ITEM = new ItemBlockMachineComponent(ModBlocks.MAINTENANCE_HATCH);
        ModBlocks.MAINTENANCE_HATCH_ITEM.setRegistryName(ModBlocks.MAINTENANCE_HATCH.getRegistryName());
        ModBlocks.MAINTENANCE_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.MAINTENANCE_HATCH_ITEM);

        ModBlocks.AUTO_MAINTENANCE_HATCH_ITEM = new ItemBlockMachineComponent(ModBlocks.AUTO_MAINTENANCE_HATCH);
        ModBlocks.AUTO_MAINTENANCE_HATCH_ITEM.setRegistryName(ModBlocks.AUTO_MAINTENANCE_HATCH.getRegistryName());
        ModBlocks.AUTO_MAINTENANCE_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.AUTO_MAINTENANCE_HATCH_ITEM);

        // Muffler items use ItemBlockMufflerHatch with an extra count argument. The four sizes
        // pass 4, 8, 12 and 16, and the ME hatch also passes 16.
        ModBlocks.MUFFLER_HATCH_ITEM = new ItemBlockMufflerHatch(ModBlocks.MUFFLER_HATCH, 4);
        ModBlocks.MUFFLER_HATCH_ITEM.setRegistryName(ModBlocks.MUFFLER_HATCH.getRegistryName());
        ModBlocks.MUFFLER_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.MUFFLER_HATCH_ITEM);

        ModBlocks.MEDIUM_MUFFLER_HATCH_ITEM = new ItemBlockMufflerHatch(ModBlocks.MEDIUM_MUFFLER_HATCH, 8);
        ModBlocks.MEDIUM_MUFFLER_HATCH_ITEM.setRegistryName(ModBlocks.MEDIUM_MUFFLER_HATCH.getRegistryName());
        ModBlocks.MEDIUM_MUFFLER_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.MEDIUM_MUFFLER_HATCH_ITEM);

        ModBlocks.LARGE_MUFFLER_HATCH_ITEM = new ItemBlockMufflerHatch(ModBlocks.LARGE_MUFFLER_HATCH, 12);
        ModBlocks.LARGE_MUFFLER_HATCH_ITEM.setRegistryName(ModBlocks.LARGE_MUFFLER_HATCH.getRegistryName());
        ModBlocks.LARGE_MUFFLER_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.LARGE_MUFFLER_HATCH_ITEM);

        ModBlocks.HUGE_MUFFLER_HATCH_ITEM = new ItemBlockMufflerHatch(ModBlocks.HUGE_MUFFLER_HATCH, 16);
        ModBlocks.HUGE_MUFFLER_HATCH_ITEM.setRegistryName(ModBlocks.HUGE_MUFFLER_HATCH.getRegistryName());
        ModBlocks.HUGE_MUFFLER_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.HUGE_MUFFLER_HATCH_ITEM);

        ModBlocks.ME_MUFFLER_HATCH_ITEM = new ItemBlockMufflerHatch(ModBlocks.ME_MUFFLER_HATCH, 16);
        ModBlocks.ME_MUFFLER_HATCH_ITEM.setRegistryName(ModBlocks.ME_MUFFLER_HATCH.getRegistryName());
        ModBlocks.ME_MUFFLER_HATCH_ITEM.func_77637_a(GodularCreativeTabs.TAB);
        event.getRegistry().register(ModBlocks.ME_MUFFLER_HATCH_ITEM);
    }

    // ── Models ────────────────────────────────────────────────────────────────

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event) {
        // SideOnly keeps this handler to the client, so models are registered only there; the work
        // is delegated to ModBlocks.registerModels.
        ModBlocks.registerModels();
    }
}
