/*
 * Holds the mod's hatch blocks and their items as static fields and, on the client, sets up their
 * inventory models and tint colours. registerModels calls getRegistryName on every block, so it
 * must run only after all fields have been set. Placed blocks take their tint from their hatch
 * block entity when one is found. Items always use the configured machine colour.
 */
package com.example.godular_tachinery.init;

import com.example.godular_tachinery.maintenance.BlockAutoMaintenanceHatch;
import com.example.godular_tachinery.maintenance.BlockMaintenanceHatch;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;
import com.example.godular_tachinery.muffler.BlockMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import hellfirepvp.modularmachinery.common.data.Config;
import hellfirepvp.modularmachinery.common.item.ItemBlockMachineComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class ModBlocks {

    /**
     * Each block is paired with the item that places it, and every field is null until assigned.
     */
    public static BlockMaintenanceHatch MAINTENANCE_HATCH;
    public static ItemBlockMachineComponent MAINTENANCE_HATCH_ITEM;

    public static BlockAutoMaintenanceHatch AUTO_MAINTENANCE_HATCH;
    public static ItemBlockMachineComponent AUTO_MAINTENANCE_HATCH_ITEM;

    public static BlockMufflerHatch MUFFLER_HATCH;
    public static ItemBlockMachineComponent MUFFLER_HATCH_ITEM;

    public static BlockMufflerHatch MEDIUM_MUFFLER_HATCH;
    public static ItemBlockMachineComponent MEDIUM_MUFFLER_HATCH_ITEM;

    public static BlockMufflerHatch LARGE_MUFFLER_HATCH;
    public static ItemBlockMachineComponent LARGE_MUFFLER_HATCH_ITEM;

    public static BlockMufflerHatch HUGE_MUFFLER_HATCH;
    public static ItemBlockMachineComponent HUGE_MUFFLER_HATCH_ITEM;

    public static BlockMufflerHatch ME_MUFFLER_HATCH;
    public static ItemBlockMachineComponent ME_MUFFLER_HATCH_ITEM;

    private ModBlocks() {}

    @SideOnly(Side.CLIENT)
    public static void registerModels() {
        registerBlockItemModel(MAINTENANCE_HATCH_ITEM, MAINTENANCE_HATCH);
        registerBlockItemModel(AUTO_MAINTENANCE_HATCH_ITEM, AUTO_MAINTENANCE_HATCH);
        registerMufflerItemModel(MUFFLER_HATCH_ITEM, MUFFLER_HATCH);
        registerMufflerItemModel(MEDIUM_MUFFLER_HATCH_ITEM, MEDIUM_MUFFLER_HATCH);
        registerMufflerItemModel(LARGE_MUFFLER_HATCH_ITEM, LARGE_MUFFLER_HATCH);
        registerMufflerItemModel(HUGE_MUFFLER_HATCH_ITEM, HUGE_MUFFLER_HATCH);
        registerMufflerItemModel(ME_MUFFLER_HATCH_ITEM, ME_MUFFLER_HATCH);
    }

    @SideOnly(Side.CLIENT)
    private static void registerBlockItemModel(Item item, BlockMaintenanceHatch block) {
        // Registers the block's registry name as an item variant so its model is loaded, then
        // binds metadata 0 to the inventory variant.
        ModelBakery.registerItemVariants(item, block.getRegistryName());
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(block.getRegistryName(), "inventory"));
    }

    @SideOnly(Side.CLIENT)
    private static void registerMufflerItemModel(Item item, BlockMufflerHatch block) {
        // Same steps as registerBlockItemModel, differing only in the block type it accepts.
        ModelBakery.registerItemVariants(item, block.getRegistryName());
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(block.getRegistryName(), "inventory"));
    }

    @SideOnly(Side.CLIENT)
    public static void registerColors() {
        BlockColors blockColors = Minecraft.func_71410_x().func_184125_al();
        // Maintenance hatch blocks are tinted with the colour reported by their own block entity.
        blockColors.func_186722_a((state, worldIn, pos, tintIndex) -> {
            // Without a world or position there is no block entity to ask, so the configured
            // machine colour is used.
            if (worldIn == null || pos == null)
                return Config.machineColor;
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileMaintenanceHatch) {
                TileMaintenanceHatch hatch = (TileMaintenanceHatch) te;
                return hatch.getMachineColor();
            }
            // A block entity of another type, or no block entity, also falls back to the
            // configured colour.
            return Config.machineColor;
        }, MAINTENANCE_HATCH, AUTO_MAINTENANCE_HATCH);
        // Same lookup for the five muffler hatch blocks, reading TileMufflerHatch instead.
        blockColors.func_186722_a((state, worldIn, pos, tintIndex) -> {
            if (worldIn == null || pos == null)
                return Config.machineColor;
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileMufflerHatch) {
                TileMufflerHatch hatch = (TileMufflerHatch) te;
                return hatch.getMachineColor();
            }
            return Config.machineColor;
        }, MUFFLER_HATCH, MEDIUM_MUFFLER_HATCH, LARGE_MUFFLER_HATCH, HUGE_MUFFLER_HATCH, ME_MUFFLER_HATCH);
        ItemColors itemColors = Minecraft.func_71410_x().getItemColors();
        // Items have no block entity, so every tint index returns the configured machine colour.
        itemColors.func_186730_a((stack, tintIndex) -> Config.machineColor, MAINTENANCE_HATCH_ITEM, AUTO_MAINTENANCE_HATCH_ITEM);
        itemColors.func_186730_a((stack, tintIndex) -> Config.machineColor, MUFFLER_HATCH_ITEM, MEDIUM_MUFFLER_HATCH_ITEM, LARGE_MUFFLER_HATCH_ITEM, HUGE_MUFFLER_HATCH_ITEM, ME_MUFFLER_HATCH_ITEM);
    }
}
