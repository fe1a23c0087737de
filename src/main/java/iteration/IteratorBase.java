package iteration;

import collections.HashMapBuilder;

import java.util.ConcurrentModificationException;

/**
 * Shared state of the iterators over a HashMapBuilder's slots: the next slot to return, the slot
 * returned last (-1 when none) and the map's modification count seen when iteration began.
 * Subclasses set the fields, call advance() once, and implement next().
 */
public abstract class IteratorBase {
    public HashMapBuilder map;
    public int index;
    public int lastReturned;
    public int expectedModCount;

    /** Moves index past removed slots, onto the next live one or to the map's limit. */
    public final void advance() {
        while (this.index < this.map.limit && this.map.isRemoved(this.index)) {
            this.index++;
        }
    }

    /** Throws when the map was changed other than through this iterator since it began. */
    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final boolean hasNext() {
        return this.index < this.map.limit;
    }

    /** Removes the slot returned last; allowed once per next(). */
    public final void remove() {
        checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        this.map.checkIsMutable();
        this.map.removeKeyAt(this.lastReturned);
        this.lastReturned = -1;
        this.expectedModCount = this.map.modCount;
    }
}
