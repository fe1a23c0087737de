package app.ride.ui;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection, the base of ImmutableList and ImmutableSet: every mutator throws
 * UnsupportedOperationException. A kind backed by an array tells its slots through backingArray,
 * arrayStart and arrayEnd.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    /** Copies the elements into the array from index 0 and returns how many were copied. */
    public int copyInto(Object[] objArr) {
        int i = 0;
        for (Object element : this) {
            objArr[i++] = element;
        }
        return i;
    }

    /** The array holding the elements, or null when the kind keeps none. */
    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        Object[] array = new Object[size()];
        copyInto(array);
        return array;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
