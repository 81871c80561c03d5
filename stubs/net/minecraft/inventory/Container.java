// Stand-in for Minecraft's Container: the slots of an open GUI and vanilla's mergeItemStack.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>(); // inventorySlots

    protected Slot func_75146_a(Slot slot) { // addSlotToContainer
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player); // canInteractWith

    /**
     * Vanilla's default returns the stack in the slot at index; this stub always returns the empty
     * stack.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; } // transferStackInSlot

    /** Moves {@code stack} into slots [start, end): first onto equal stacks, then into one empty slot. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) { // mergeItemStack
        boolean moved = false;
        if (stack.func_77976_d() > 1) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.func_75211_c();
                if (there.func_190926_b() || !there.func_77969_a(stack)) continue;
                int amount = Math.min(slot.func_178170_b(stack) - there.func_190916_E(), stack.func_190916_E());
                if (amount <= 0) continue;
                there.func_190917_f(amount);
                stack.func_190918_g(amount);
                slot.func_75218_e();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
            Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
            if (slot.func_75216_d() || !slot.func_75214_a(stack)) continue;
            ItemStack part = stack.func_77946_l();
            part.func_190920_e(Math.min(stack.func_190916_E(), slot.func_178170_b(stack)));
            stack.func_190918_g(part.func_190916_E());
            slot.func_75215_d(part);
            moved = true;
            break;
        }
        return moved;
    }
}
