// Stand-in for Forge's registry of one kind of entry (blocks, items, MMCE component types), by name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) { this.type = type; }

    public Class<V> getRegistrySuperType() { return type; }

    public void register(V value) {
        if (value.getRegistryName() == null) throw new IllegalStateException("No registry name: " + value);
        // A second entry under the same name replaces the first here, while Forge's registry
        // rejects it.
        entries.put(value.getRegistryName(), value);
    }

    public V func_82594_a(ResourceLocation name) { return entries.get(name); } // getObject

    public ResourceLocation func_177774_c(V value) { // getNameForObject
        return entries.containsValue(value) ? value.getRegistryName() : null;
    }

    public Collection<V> getValuesCollection() { return entries.values(); }
}
