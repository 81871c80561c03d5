// Stand-in for Minecraft's InventoryPlayer: 36 main slots (0-8 the hotbar), 4 armour and 1 off-hand slot.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a); // mainInventory
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a); // armorInventory
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a); // offHandInventory
    public int field_70461_c; // currentItem

    @Override
    public int func_70302_i_() { return 41; }

    /**
     * Indexes 41 and up throw here and in the setter; vanilla returns the empty stack and ignores
     * such a set.
     */
    @Override
    public ItemStack func_70301_a(int index) {
        if (index < 36) return field_70462_a.get(index);
        return index < 40 ? field_70460_b.get(index - 36) : field_184439_c.get(index - 40);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < 36) field_70462_a.set(index, stack);
        else if (index < 40) field_70460_b.set(index - 36, stack);
        else field_184439_c.set(index - 40, stack);
    }

    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); } // getCurrentItem
}
