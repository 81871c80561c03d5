// Stand-in for Forge's OreDictionary: ore names and ids, and the stacks registered under them.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final List<String> NAMES = new ArrayList<>();
    private static final List<List<ItemStack>> STACKS = new ArrayList<>();

    /** The id of {@code name}, given a new one when the name is new. */
    public static int getOreID(String name) {
        int id = NAMES.indexOf(name);
        if (id >= 0) return id;
        NAMES.add(name);
        STACKS.add(new ArrayList<>());
        return NAMES.size() - 1;
    }

    public static String getOreName(int id) { return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown"; }

    public static void registerOre(String name, ItemStack ore) { STACKS.get(getOreID(name)).add(ore.func_77946_l()); }

    /** The ids of every name that {@code stack} is registered under (its meta, or any meta for WILDCARD_VALUE). */
    public static int[] getOreIDs(ItemStack stack) {
        if (stack.func_190926_b()) return new int[0];
        return java.util.stream.IntStream.range(0, STACKS.size())
                .filter(id -> STACKS.get(id).stream().anyMatch(ore -> ore.func_77973_b() == stack.func_77973_b()
                        && (ore.func_77960_j() == WILDCARD_VALUE || ore.func_77960_j() == stack.func_77960_j())))
                .toArray();
    }
}
