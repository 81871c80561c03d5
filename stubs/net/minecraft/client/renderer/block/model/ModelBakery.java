// Stand-in for Minecraft's ModelBakery: keeps the model variants registered for each item.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * Only records each item's variant names and loads or bakes no models.
 */
public class ModelBakery {
    private static final Map<Item, List<ResourceLocation>> VARIANTS = new HashMap<>();

    public static void registerItemVariants(Item item, ResourceLocation... names) {
        VARIANTS.computeIfAbsent(item, k -> new ArrayList<>()).addAll(Arrays.asList(names));
    }

    public static List<ResourceLocation> getItemVariants(Item item) {
        return VARIANTS.getOrDefault(item, new ArrayList<>());
    }
}
