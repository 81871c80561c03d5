// Stand-in for Minecraft's Items: the vanilla items the mod names, with their real durability.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item field_151048_u = tool("diamond_sword", "swordDiamond", 1561); // DIAMOND_SWORD
    public static final Item field_151046_w = tool("diamond_pickaxe", "pickaxeDiamond", 1561); // DIAMOND_PICKAXE
    public static final Item field_151056_x = tool("diamond_axe", "hatchetDiamond", 1561); // DIAMOND_AXE
    public static final Item field_151047_v = tool("diamond_shovel", "shovelDiamond", 1561); // DIAMOND_SHOVEL
    public static final Item field_151012_L = tool("diamond_hoe", "hoeDiamond", 1561); // DIAMOND_HOE
    public static final Item field_151097_aZ = tool("shears", "shears", 238); // SHEARS
    public static final Item field_151044_h = item("coal", "coal").func_77627_a(true); // COAL
    public static final Item field_151042_j = item("iron_ingot", "ingotIron"); // IRON_INGOT

    /**
     * Tools here are plain Items with stack size 1 and durability, lacking vanilla's sword and
     * tool classes and their harvest levels.
     */
    private static Item tool(String name, String key, int durability) {
        return item(name, key).func_77625_d(1).func_77656_e(durability);
    }

    private static Item item(String name, String key) {
        Item item = new Item().func_77655_b(key).setRegistryName(new ResourceLocation("minecraft", name));
        Item.field_150901_e.register(item);
        return item;
    }
}
