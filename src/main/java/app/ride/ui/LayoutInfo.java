/*
 * A cursor that moves both ways over an ImmutableList without changing it: next() reads the
 * element at the cursor and moves past it, and previous() steps back and then reads. All three
 * changing operations throw UnsupportedOperationException.
 */
package app.ride.ui;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Read-only list iterator over an ImmutableList, starting at a position. */
public final class LayoutInfo implements ListIterator {
    public final ImmutableList list;
    /**
     * Index that next() returns; previous() returns the element just before it. The constructor
     * does not check the range.
     */
    public int position;

    public LayoutInfo(ImmutableList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The index is increased after the read: at position 0 this returns element 0 and leaves
        // position at 1.
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The index is decreased before the read, so calling next() and then previous() returns
        // the same element twice.
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
