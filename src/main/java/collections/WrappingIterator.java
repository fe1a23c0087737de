/*
 * Forwards hasNext and next unchanged to the delegate, so order and exhaustion behave exactly as
 * the delegate's do. Only remove differs: it throws before the delegate is touched, so the
 * underlying collection keeps its elements.
 */
package collections;

import java.util.Iterator;

import markers.MappedMarker;

/** A read-only view of another iterator: remove is refused. */
public final class WrappingIterator implements Iterator, MappedMarker {
    private final Iterator delegate;

    public WrappingIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        return this.delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
