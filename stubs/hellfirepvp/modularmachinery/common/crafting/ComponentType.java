// Stand-in for MMCE's ComponentType: a registered kind of machine component.
package hellfirepvp.modularmachinery.common.crafting;

import javax.annotation.Nullable;

import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class ComponentType extends IForgeRegistryEntry.Impl<ComponentType> {
    public static final ForgeRegistry<ComponentType> REGISTRY = new ForgeRegistry<>(ComponentType.class);

    /** The mod this type needs, or null. */
    @Nullable
    public abstract String requiresModid();
}
