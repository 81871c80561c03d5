// Stand-in for Minecraft's PropertyBool.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

/**
 * Vanilla compares properties by name and values; here, identity.
 */
public class PropertyBool implements IProperty<Boolean> {
    private final String name;

    private PropertyBool(String name) { this.name = name; }

    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); } // create

    @Override public String func_177701_a() { return name; }
    @Override public Collection<Boolean> func_177700_c() { return Arrays.asList(true, false); }
    @Override public String func_177702_a(Boolean value) { return value.toString(); }
}
