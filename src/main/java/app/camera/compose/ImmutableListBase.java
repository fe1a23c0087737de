/*
 * Read-only random-access list base in which subclasses supply size() and get(int). contains,
 * indexOf, lastIndexOf, equals, hashCode and f are all built from those two, and iteration goes
 * through listIterator(int). add, addAll, remove and set always throw
 * UnsupportedOperationException.
 */
package app.camera.compose;

import app.camera.compose.n_2;
import app.camera.compose.p_2;
import app.camera.compose.v_2;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends n_2 implements List, RandomAccess {
    /**
     * listIterator(int) returns this one shared instance for every empty list instead of building
     * a new p_2.
     */
    public static final p_2 EMPTY_LIST_ITERATOR = new p_2(v_2.e, 0);

    @Override // java.util.List
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        // The result becomes false by falling out of the labelled block mismatch. That happens for
        // a non-List, for a size difference, or for the first pair of elements that K4_2.b
        // rejects.
        boolean equal = true;
        if (obj != this) {
            mismatch: {
                if (obj instanceof List) {
                    List list = (List) obj;
                    int size = size();
                    if (size == list.size()) {
                        if (list instanceof RandomAccess) {
                            for (int i = 0; i < size; i++) {
                                if (!app.ui2.K4_2.b(get(i), list.get(i))) {
                                    break mismatch;
                                }
                            }
                            return equal;
                        }
                        // Without RandomAccess both lists are walked in step, and true requires
                        // both iterators to run out at the same time.
                        Iterator iterator = iterator();
                        Iterator otherIterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                if (!otherIterator.hasNext()) {
                                    return equal;
                                }
                                break;
                            }
                        } while (otherIterator.hasNext() && app.ui2.K4_2.b(iterator.next(), otherIterator.next()));
                    }
                }
            }
            equal = false;
        }
        return equal;
    }

    @Override
    public int f(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        // Uses the List contract formula starting from 1: elements hashing to 2 and 5 give
        // (1*31+2)*31+5 = 1028. Each element's hashCode is called directly, so elements must be
        // non-null.
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override // java.util.List
    public final int indexOf(Object o) {
        // A null argument returns -1 without scanning, and contains relies on this. Otherwise the
        // scan runs up from 0 and returns the first index whose element o.equals.
        int index = -1;
        if (o == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object o) {
        if (o != null) {
            // Scans downward, so the highest matching index is the one returned.
            for (int size = size() - 1; size >= 0; size--) {
                if (o.equals(get(size))) {
                    return size;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public ImmutableListBase subList(int fromIndex, int toIndex) {
        // A range covering the whole list returns this, and an empty range returns the shared
        // v_2.e. Any other range gets a view; for example, subList(2, 5) gives offset 2 and length
        // 3.
        app.ui2.D4_2.h(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return v_2.e;
        }
        return new SubListView(this, fromIndex, i);
    }

    @Override // java.util.List
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final p_2 listIterator(int index) {
        int size = size();
        // index may equal size, which places the iterator after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(app.ui2.D4_2.i(index, size, "index"));
        }
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        }
        return new p_2(this, index);
    }

    @Override // java.util.List
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
