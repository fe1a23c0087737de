/*
 * Walks the slots of one of three map types by index, with kind choosing the branch: 0 for
 * CaptureRequestHolder, 1 for BackingMap, and 2 or any other value for IndexedMap. next returns
 * keyAt for an IndexedMap and elementAt for the other two; both are left to subclasses. remove
 * deletes the last returned entry through the map's own remove. Every next and remove first
 * compares the map's modCount with the copy held here and throws ConcurrentModificationException
 * on a mismatch. remove raises that copy by 32, the step in which these counters advance.
 */
package app.ui2;

import app.camera.compose.BackingMap;
import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import maps.IndexedMap;

public abstract class SchedulePicker implements Iterator
{
    /**
     * Only the constructors set this value, to 0, 1 or 2, and next and remove treat anything other
     * than 0 and 1 as an IndexedMap.
     */
    public final int kind;
    public final AbstractMap map;
    /**
     * Captured from the map at construction and compared before each next and remove; remove
     * raises it by 32 to follow its own change.
     */
    public int expectedModCount;
    /**
     * Slot that next returns, or -1 once no elements remain. It starts at -1 for an empty map, so
     * hasNext is false immediately.
     */
    public int nextIndex;
    /**
     * Slot last returned by next. remove resets it to -1, so a second remove without an
     * intervening next fails.
     */
    public int lastIndex;

    public SchedulePicker(final CaptureRequestHolder map) {
        super();
        this.kind = 0;
        this.map = map;
        this.expectedModCount = map.modCount;
        this.nextIndex = (map.isEmpty() ? -1 : 0);
        this.lastIndex = -1;
    }

    public SchedulePicker(final IndexedMap map) {
        super();
        this.kind = 2;
        this.map = map;
        this.expectedModCount = map.modCount;
        this.nextIndex = (map.isEmpty() ? -1 : 0);
        this.lastIndex = -1;
    }

    public SchedulePicker(final BackingMap map) {
        super();
        this.kind = 1;
        this.map = map;
        this.expectedModCount = map.modCount;
        this.nextIndex = (map.isEmpty() ? -1 : 0);
        this.lastIndex = -1;
    }

    /**
     * Supplies the value returned for slot p0 when kind is 0 or 1.
     */
    public abstract Object elementAt(final int p0);

    @Override
    public final boolean hasNext() {
        // All four branches test the same condition: a negative nextIndex means iteration has
        // finished.
        switch (this.kind) {
            default: {
                return this.nextIndex >= 0;
            }
            case 2: {
                return this.nextIndex >= 0;
            }
            case 1: {
                return this.nextIndex >= 0;
            }
            case 0: {
                return this.nextIndex >= 0;
            }
        }
    }

    /**
     * Supplies the value returned for slot p0 when the map is an IndexedMap.
     */
    public abstract Object keyAt(final int p0);

    @Override
    public final Object next() {
        switch (this.kind) {
            default: {
                final IndexedMap indexedMap = (IndexedMap)this.map;
                if (indexedMap.modCount == this.expectedModCount) {
                    if (this.hasNext()) {
                        // The slot is recorded before advancing so remove can find its key. Once
                        // the following index reaches entryCount, nextIndex becomes -1; for
                        // example, with entryCount 3, returning slot 2 makes following 3 and ends
                        // iteration.
                        final int index = this.lastIndex = this.nextIndex;
                        final Object keyAt = this.keyAt(index);
                        final int following = this.nextIndex + 1;
                        this.nextIndex = following;
                        if (following >= indexedMap.entryCount) {
                            this.nextIndex = -1;
                        }
                        return keyAt;
                    }
                    throw new NoSuchElementException();
                }
                else {
                    throw new ConcurrentModificationException();
                }
            }
            case 1: {
                final BackingMap backingMap = (BackingMap)this.map;
                if (backingMap.modCount == this.expectedModCount) {
                    if (this.hasNext()) {
                        // Same stepping as the IndexedMap branch, but bounded by the BackingMap's
                        // entryCount and reading through elementAt.
                        final int index = this.lastIndex = this.nextIndex;
                        final Object elementAt = this.elementAt(index);
                        final int following = this.nextIndex + 1;
                        this.nextIndex = following;
                        if (following >= backingMap.entryCount) {
                            this.nextIndex = -1;
                        }
                        return elementAt;
                    }
                    throw new NoSuchElementException();
                }
                else {
                    throw new ConcurrentModificationException();
                }
            }
            case 0: {
                final CaptureRequestHolder holder = (CaptureRequestHolder)this.map;
                if (holder.modCount == this.expectedModCount) {
                    if (this.hasNext()) {
                        final int index = this.lastIndex = this.nextIndex;
                        final Object elementAt = this.elementAt(index);
                        final int following = this.nextIndex + 1;
                        this.nextIndex = following;
                        if (following >= holder.entryCount) {
                            this.nextIndex = -1;
                        }
                        return elementAt;
                    }
                    throw new NoSuchElementException();
                }
                else {
                    throw new ConcurrentModificationException();
                }
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            default: {
                final IndexedMap indexedMap = (IndexedMap)this.map;
                if (indexedMap.modCount == this.expectedModCount) {
                    if (this.lastIndex >= 0) {
                        // The expected count is raised by 32 before the map's remove runs, so the
                        // comparison on the next call accounts for this iterator's own removal.
                        this.expectedModCount += 32;
                        // The key is fetched from keyArray at the last returned slot. nextIndex
                        // then steps back by one, so the next call reads the removed entry's slot
                        // index again.
                        indexedMap.remove(indexedMap.keyArray()[this.lastIndex]);
                        --this.nextIndex;
                        this.lastIndex = -1;
                        return;
                    }
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                }
                else {
                    throw new ConcurrentModificationException();
                }
            }
            case 1: {
                final BackingMap backingMap = (BackingMap)this.map;
                if (backingMap.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                final int lastIndex = this.lastIndex;
                if (lastIndex < 0) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                }
                this.expectedModCount += 32;
                final Object[] keys = backingMap.keys;
                // keys.getClass() throws NullPointerException when the key array is null, before
                // remove is called.
                keys.getClass();
                backingMap.remove(keys[lastIndex]);
                --this.nextIndex;
                this.lastIndex = -1;
                return;
            }
            case 0: {
                final CaptureRequestHolder holder = (CaptureRequestHolder)this.map;
                if (holder.modCount == this.expectedModCount) {
                    // checkCondition receives the test lastIndex >= 0 with the same message the
                    // other branches throw.
                    DeadKeyState.checkCondition("no calls to next() since the last call to remove()", this.lastIndex >= 0);
                    this.expectedModCount += 32;
                    final Object[] keys = holder.keys;
                    keys.getClass();
                    holder.remove(keys[this.lastIndex]);
                    --this.nextIndex;
                    this.lastIndex = -1;
                    return;
                }
                throw new ConcurrentModificationException();
            }
        }
    }
}
