/*
 * A ListIterator over a wrapped list collection. It delegates to the owner's delegate list's own
 * iterator and calls refreshIfNeeded before each operation. add also bumps the shared storage's
 * modCount and calls refreshIfEmpty on the owner when the collection was empty before the insert.
 */
package app.ui2;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
    public final WrappedCollection owner;

    public WrappedListIterator(WrappedCollection wrappedCollection, int i) {
        // The delegate must be a List, since the cast fails otherwise; i is the start position
        // passed to listIterator.
        super(wrappedCollection, ((List) wrappedCollection.delegate).listIterator(i));
        this.owner = wrappedCollection;
    }

    @Override
    public final void add(Object obj) {
        WrappedCollection wrappedCollection = this.owner;
        // Emptiness is captured before the insert, because afterward the collection is never
        // empty.
        boolean isEmpty = wrappedCollection.isEmpty();
        refreshIfNeeded();
        ((ListIterator) this.iterator).add(obj);
        ((CollectionStorage) wrappedCollection.storage).modCount++;
        if (isEmpty) {
            // refreshIfEmpty runs only on the first element added to an empty collection.
            wrappedCollection.refreshIfEmpty();
        }
    }

    @Override
    public final boolean hasPrevious() {
        refreshIfNeeded();
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        refreshIfNeeded();
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        refreshIfNeeded();
        return ((ListIterator) this.iterator).previous();
    }

    @Override
    public final int previousIndex() {
        refreshIfNeeded();
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // set does not change the size, so unlike add it leaves modCount as it is.
        refreshIfNeeded();
        ((ListIterator) this.iterator).set(obj);
    }

    /**
     * Leaves the choice of iterator to the superclass constructor and only records the owner.
     */
    public WrappedListIterator(WrappedCollection wrappedCollection) {
        super(wrappedCollection);
        this.owner = wrappedCollection;
    }
}
