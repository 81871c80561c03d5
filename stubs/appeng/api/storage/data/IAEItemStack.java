// Stand-in for AE2's IAEItemStack: an item with a long stack size.
package appeng.api.storage.data;

import net.minecraft.item.ItemStack;

public interface IAEItemStack {
    boolean isMeaningful();

    long getStackSize();

    ItemStack createItemStack();
}
