/*
 * Read-only, random-access List base that builds contains, equals, hashCode, indexOf, lastIndexOf,
 * iteration and sub-lists from the size() and get(int) of subclasses. Lookups go through indexOf,
 * iteration goes through listIterator(int), and sub-lists are SubList views, the shared EMPTY list
 * or this list. The index-based add, addAll, remove and set throw UnsupportedOperationException.
 */
package app.ride.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import app.ui2.KeyboardAwareScreens;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * A single iterator over the empty list, handed out for every empty list instead of a new one.
     */
    public static final LayoutInfo EMPTY_ITERATOR = new LayoutInfo(RegularImmutableList.EMPTY, 0);

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // Because indexOf rejects null, contains(null) is false.
        return indexOf(obj) >= 0;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size != list.size()) {
                return false;
            }
            // Once the sizes match and both lists allow random access, elements are compared by
            // index; a null equals only null.
            if (list instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    Object obj2 = get(i);
                    Object obj3 = list.get(i);
                    if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                        return false;
                    }
                }
                return true;
            }
            // Otherwise both lists are walked together, and the other list must run out at the
            // same point.
            LayoutInfo layoutInfoListIterator = listIterator(0);
            Iterator it = list.iterator();
            while (layoutInfoListIterator.hasNext()) {
                if (!it.hasNext()) {
                    return false;
                }
                Object next = layoutInfoListIterator.next();
                Object next2 = it.next();
                if (next != next2 && (next == null || !next.equals(next2))) {
                    return false;
                }
            }
            return !it.hasNext();
        }
        return false;
    }

    @Override
    public int copyInto(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // objArr must have at least size() slots, or this throws
            // ArrayIndexOutOfBoundsException.
            objArr[i] = get(i);
        }
        return size;
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        int size = size();
        int iHashCode = 1;
        for (int i = 0; i < size; i++) {
            // Folds by 31, starting from 1: elements with hashes 2 and 3 give (31 + 2) * 31 + 3 =
            // 1026.
            iHashCode = iHashCode * 31 + get(i).hashCode();
        }
        return iHashCode;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // Elements are matched with obj.equals, so null is never found.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the last match wins.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        KeyboardAwareScreens.checkRange(i, i2, size());
        int i3 = i2 - i;
        // On a list of 5, subList(0, 5) returns this, subList(2, 2) returns EMPTY, and subList(1,
        // 3) returns a SubList starting at 1 with length 2.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, i, i3);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final LayoutInfo listIterator(int i) {
        int size = size();
        // i may equal size, which puts the cursor after the last element.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(KeyboardAwareScreens.indexMessage(i, size, "index"));
        }
        // An empty list passes the check only with i = 0, so the shared EMPTY_ITERATOR fits every
        // call that reaches this point.
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new LayoutInfo(this, i);
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
