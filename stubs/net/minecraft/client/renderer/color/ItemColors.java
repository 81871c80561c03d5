// Stand-in for Minecraft's ItemColors: the tint handler of each item.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors {
    private final Map<Item, IItemColor> handlers = new HashMap<>();

    public void func_186730_a(IItemColor handler, Item... items) { // registerItemColorHandler
        for (Item item : items) handlers.put(item, handler);
    }

    /** The tint of the stack, -1 (none) for an item without a handler. */
    public int func_186728_a(ItemStack stack, int tintIndex) { // colorMultiplier
        IItemColor handler = handlers.get(stack.func_77973_b());
        return handler == null ? -1 : handler.func_186726_a(stack, tintIndex);
    }
}
