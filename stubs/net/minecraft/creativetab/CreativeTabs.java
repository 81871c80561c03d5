// Stand-in for Minecraft's CreativeTabs: a creative inventory tab with its icon and items.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) { this.label = label; }

    public String func_78013_b() { return "itemGroup." + label; } // getTranslationKey

    public abstract ItemStack func_78016_d(); // createIcon

    public void func_78018_a(NonNullList<ItemStack> items) { // displayAllRelevantItems
        for (Item item : Item.field_150901_e.getValuesCollection()) {
            if (item.func_77640_w() == this) items.add(new ItemStack(item));
        }
    }
}
