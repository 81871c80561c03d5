// Stand-in for Minecraft's NonNullList: a list whose slots hold a default instead of null.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Minecraft's NonNullList, nothing here rejects null, so set and add accept it.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;

    private NonNullList(List<E> delegate) { this.delegate = delegate; }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(new ArrayList<>()); } // create

    public static <E> NonNullList<E> func_191197_a(int size, E fill) { // withSize
        List<E> list = new ArrayList<>();
        for (int i = 0; i < size; i++) list.add(fill);
        return new NonNullList<>(list);
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int i, E e) { return delegate.set(i, e); }
    @Override public void add(int i, E e) { delegate.add(i, e); }
    @Override public E remove(int i) { return delegate.remove(i); }
    @Override public int size() { return delegate.size(); }
}
