/*
 * A read-only ListIterator over an ImmutableList that moves a cursor between 0 and the size
 * captured at construction. next returns the element at the cursor and then advances, while
 * previous steps back and then returns that element, so previousIndex is always nextIndex minus
 * one. add and set throw UnsupportedOperationException.
 */
package app.ui2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends Z6.w_2 implements ListIterator {
    /**
     * Fixed at construction; hasNext compares against this value and not against the list.
     */
    public final int size;
    public final ImmutableList list;
    /**
     * The cursor sits between elements: index i means next() returns element i and previous()
     * returns element i - 1.
     */
    public int index;

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * The start index may equal size, which puts the cursor after the last element, but anything
     * below 0 or above size throws; e.g. size 3 accepts 0 to 3.
     */
    public ImmutableListIterator(ImmutableList immutableList, int i) {
        super(2);
        this.list = immutableList;
        int size = immutableList.size();
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(DeadKeyState.g(i, size, "index"));
        } else {
            this.size = size;
            this.index = i;
        }
    }
}
