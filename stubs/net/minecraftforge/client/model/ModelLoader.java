// Stand-in for Forge's ModelLoader: keeps the model location set for each item and meta.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    private static final Map<String, ModelResourceLocation> LOCATIONS = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        LOCATIONS.put(item.getRegistryName() + "@" + meta, model);
    }

    public static ModelResourceLocation getModelLocation(Item item, int meta) {
        return LOCATIONS.get(item.getRegistryName() + "@" + meta);
    }
}
