package iteration;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

/**
 * Read-only iterator over the elements of an array, in index order. kind tells apart the places
 * that make one; every kind iterates the same way.
 */
public final class MultiIterator implements Iterator, MappedMarker {
    public final int kind;
    private final Object[] array;
    private int index;

    public MultiIterator(int kind, Object[] array) {
        this.kind = kind;
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public Object next() {
        if (this.index >= this.array.length) {
            throw new NoSuchElementException();
        }
        return this.array[this.index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
