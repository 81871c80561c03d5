// Stand-in for AE2's AEItemStack: an item stack's definition with a long size.
package appeng.util.item;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.item.ItemStack;

public class AEItemStack implements IAEItemStack {
    private final ItemStack definition;
    private final long size;

    public AEItemStack(ItemStack stack) {
        this.definition = stack.func_77946_l();
        this.size = stack.func_190916_E();
    }

    @Override
    public boolean isMeaningful() {
        // Counts only the size; AE2 also counts requestable and craftable amounts.
        return size > 0;
    }

    @Override
    public long getStackSize() {
        return size;
    }

    @Override
    public ItemStack createItemStack() {
        ItemStack stack = definition.func_77946_l();
        stack.func_190920_e((int) Math.min(size, Integer.MAX_VALUE));
        return stack;
    }
}
