// Stand-in for Minecraft's BlockStateContainer: makes every combination of a block's properties once,
// so that withProperty returns those same instances and states compare with ==.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block;
    private final Map<Map<IProperty<?>, Comparable<?>>, IBlockState> states = new LinkedHashMap<>();

    /**
     * Minecraft rejects a property whose name is not lowercase letters, digits and underscores, or
     * that has fewer than two values; this stub checks neither.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<Map<IProperty<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> values : combinations) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combinations = next;
        }
        for (Map<IProperty<?>, Comparable<?>> values : combinations) {
            states.put(values, new StateImplementation(Collections.unmodifiableMap(values)));
        }
    }

    public IBlockState func_177621_b() { return states.values().iterator().next(); } // getBaseState

    public Collection<IBlockState> func_177619_a() { return states.values(); } // getValidStates

    private class StateImplementation implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;

        StateImplementation(Map<IProperty<?>, Comparable<?>> values) { this.values = values; }

        @Override
        public Block func_177230_c() { return block; }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.func_177701_a());
            return (T) values.get(property);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Map<IProperty<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
            wanted.put(property, value);
            IBlockState state = states.get(wanted);
            if (state == null) throw new IllegalArgumentException("Cannot set " + property.func_177701_a() + " to " + value);
            return state;
        }

        @Override
        public Map<IProperty<?>, Comparable<?>> func_177228_s() { return values; }
    }
}
