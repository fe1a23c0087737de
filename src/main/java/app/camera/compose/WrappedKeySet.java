/*
 * Key-set view of a ListMultimap: membership, equality, hashing, size and emptiness come from the
 * backing map, while removing a key also clears its values and lowers the owner's modCount by
 * their number.
 */
package app.camera.compose;

import app.ui2.SwitchableAbstractSet;
import app.ui2.WrappedIterator;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class WrappedKeySet extends SwitchableAbstractSet {
    public final Map backingMap;
    public final ListMultimap owner;

    public WrappedKeySet(ListMultimap listMultimap, BackingMap backingMap) {
        super(1);
        this.owner = listMultimap;
        // A null backingMap fails here with NullPointerException rather than at first use.
        backingMap.getClass();
        this.backingMap = backingMap;
    }

    @Override
    public final void clear() {
        // Clearing walks this set's own iterator and removes each key through it, so every removal
        // takes the same path as an iterator removal.
        Iterator it = iterator();
        while (true) {
            WrappedIterator wrappedIterator = (WrappedIterator) it;
            if (!wrappedIterator.hasNext()) {
                return;
            }
            wrappedIterator.next();
            wrappedIterator.remove();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.backingMap.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.backingMap.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.backingMap.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.backingMap.entrySet().iterator();
        return new WrappedIterator(this, it, 4);
    }

    @Override
    public final boolean remove(Object obj) {
        Collection collection = (Collection) this.backingMap.remove(obj);
        if (collection == null) {
            return false;
        }
        int size = collection.size();
        collection.clear();
        this.owner.modCount -= size;
        // Returns true only if values were dropped: a key holding 2 values lowers modCount by 2
        // and returns true, while a key mapped to an empty collection is removed yet returns
        // false.
        return size > 0;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
