// Stand-in for Forge's ItemStackHandler: a list of stacks with insert/extract up to the stack limit, and NBT.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a); }

    @Override
    public int getSlots() { return stacks.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    /** Puts what fits of {@code stack} into the slot, onto an equal stack or into an empty one; returns the rest. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack existing = stacks.get(slot);
        int room = Math.min(getSlotLimit(slot), stack.func_77976_d());
        if (!existing.func_190926_b()) {
            // Only the item and its damage are compared here, so stacks whose NBT tags differ
            // still merge in this stub, unlike Forge, which also requires equal tags before one
            // stack can go onto another.
            if (!existing.func_77969_a(stack)) return stack;
            room -= existing.func_190916_E();
        }
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.func_190916_E());
        if (!simulate) {
            if (existing.func_190926_b()) {
                ItemStack copy = stack.func_77946_l();
                copy.func_190920_e(moved);
                stacks.set(slot, copy);
            } else {
                existing.func_190917_f(moved);
            }
            onContentsChanged(slot);
        }
        if (moved == stack.func_190916_E()) return ItemStack.field_190927_a;
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack taken = existing.func_77946_l();
        taken.func_190920_e(Math.min(amount, existing.func_190916_E()));
        if (!simulate) {
            if (taken.func_190916_E() == existing.func_190916_E()) stacks.set(slot, ItemStack.field_190927_a);
            else existing.func_190918_g(taken.func_190916_E());
            onContentsChanged(slot);
        }
        return taken;
    }

    public NBTTagCompound serializeNBT() {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).func_190926_b()) continue;
            NBTTagCompound item = stacks.get(i).func_77955_b(new NBTTagCompound());
            item.func_74768_a("Slot", i);
            items.func_74742_a(item);
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Items", items);
        nbt.func_74768_a("Size", stacks.size());
        return nbt;
    }

    public void deserializeNBT(NBTTagCompound nbt) {
        int size = nbt.func_74764_b("Size") ? nbt.func_74762_e("Size") : stacks.size();
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
        NBTTagList items = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound item = items.func_150305_b(i);
            int slot = item.func_74762_e("Slot");
            if (slot >= 0 && slot < size) stacks.set(slot, new ItemStack(item));
        }
    }

    protected void onContentsChanged(int slot) {}
}
