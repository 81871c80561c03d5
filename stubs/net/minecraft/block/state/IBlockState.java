// Stand-in for Minecraft's IBlockState: one combination of a block's property values.
package net.minecraft.block.state;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    Block func_177230_c(); // getBlock

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property); // getValue

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value); // withProperty

    Map<IProperty<?>, Comparable<?>> func_177228_s(); // getProperties
}
