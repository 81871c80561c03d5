// Stand-in for Minecraft's Slot: one inventory slot shown in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c; // inventory
    private final int slotIndex;
    public int field_75222_d; // slotNumber
    public final int field_75223_e; // xPos
    public final int field_75221_f; // yPos

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(slotIndex); } // getStack

    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); } // getHasStack

    public void func_75215_d(ItemStack stack) { // putStack
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    public void func_75218_e() {} // onSlotChanged: nothing is sent to a client here

    public boolean func_75214_a(ItemStack stack) { return true; } // isItemValid

    public int func_178170_b(ItemStack stack) { return Math.min(64, stack.func_77976_d()); } // getItemStackLimit

    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) { // onTake
        func_75218_e();
        return stack;
    }
}
