// Stand-in for Minecraft's IInventory: numbered item slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_(); // getSizeInventory

    ItemStack func_70301_a(int index); // getStackInSlot

    void func_70299_a(int index, ItemStack stack); // setInventorySlotContents
}
