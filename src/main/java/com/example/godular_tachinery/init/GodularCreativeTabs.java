/*
 * Defines the mod's creative tab. Its icon and item list read the item fields of ModBlocks when
 * the tab asks for them.
 */
package com.example.godular_tachinery.init;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public final class GodularCreativeTabs {

    private GodularCreativeTabs() {}

    public static final CreativeTabs TAB = new CreativeTabs("godular_tachinery") {
        @Override
        public ItemStack func_78016_d() {
            // Falls back to a vanilla item while the muffler hatch item is unassigned, so the icon
            // is never built from a null item.
            if (ModBlocks.MUFFLER_HATCH_ITEM != null)
                return new ItemStack(ModBlocks.MUFFLER_HATCH_ITEM);
            return new ItemStack(Items.field_151042_j);
        }

        @Override
        public void func_78018_a(NonNullList<ItemStack> items) {
            // Fills the tab in a fixed order: maintenance hatches first, then muffler hatches by
            // size, then the ME variant. Any item field that is still null is skipped rather than
            // added.
            if (ModBlocks.MAINTENANCE_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.MAINTENANCE_HATCH_ITEM));
            if (ModBlocks.AUTO_MAINTENANCE_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.AUTO_MAINTENANCE_HATCH_ITEM));
            if (ModBlocks.MUFFLER_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.MUFFLER_HATCH_ITEM));
            if (ModBlocks.MEDIUM_MUFFLER_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.MEDIUM_MUFFLER_HATCH_ITEM));
            if (ModBlocks.LARGE_MUFFLER_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.LARGE_MUFFLER_HATCH_ITEM));
            if (ModBlocks.HUGE_MUFFLER_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.HUGE_MUFFLER_HATCH_ITEM));
            if (ModBlocks.ME_MUFFLER_HATCH_ITEM != null)
                items.add(new ItemStack(ModBlocks.ME_MUFFLER_HATCH_ITEM));
        }
    };
}
