/*
 * ListIterator over the list behind a WrappedList. Each ListIterator method here calls the
 * inherited b() and then delegates to the iterator held in field b. The second constructor starts
 * that iterator at index i of the list in wrappedList.c. add also increments d on wrappedList.g
 * and calls wrappedList.m() when the list had no elements before the add.
 */
package app.camera.compose;

import app.ui2.WrappedIterator;
import app.ui2.WrappedList;
import app.camera.compose.i_2;
import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {

    public final WrappedList e;

    public WrappedListIterator(WrappedList wrappedList) {
        super(wrappedList, (byte) 0);
        this.e = wrappedList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        WrappedList wrappedList = this.e;
        // Emptiness must be read before the add. Afterwards the list is never empty, and the m()
        // call would be missed.
        boolean wasEmpty = wrappedList.isEmpty();
        b();
        ((ListIterator) this.b).add(obj);
        ((i_2) wrappedList.g).d++;
        // The first value of a key puts its list into the backing map.
        if (wasEmpty) {
            wrappedList.m();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        b();
        return ((ListIterator) this.b).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        b();
        return ((ListIterator) this.b).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        b();
        return ((ListIterator) this.b).previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        b();
        return ((ListIterator) this.b).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        b();
        ((ListIterator) this.b).set(obj);
    }

    public WrappedListIterator(WrappedList wrappedList, int i) {
        // i must lie between 0 and the list's size, or listIterator throws
        // IndexOutOfBoundsException.
        super(wrappedList, ((List) wrappedList.c).listIterator(i), (byte) 0);
        this.e = wrappedList;
    }
}
