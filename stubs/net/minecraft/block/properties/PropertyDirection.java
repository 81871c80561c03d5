// Stand-in for Minecraft's PropertyDirection: a property over all six EnumFacing values.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.util.EnumFacing;

/**
 * Equality here is identity, unlike Minecraft's properties, which compare equal by name and
 * values.
 */
public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;

    private PropertyDirection(String name) { this.name = name; }

    public static PropertyDirection func_177714_a(String name) { return new PropertyDirection(name); } // create

    @Override public String func_177701_a() { return name; }
    @Override public Collection<EnumFacing> func_177700_c() { return Arrays.asList(EnumFacing.values()); }
    @Override public String func_177702_a(EnumFacing value) { return value.func_176610_l(); }
}
