/*
 * Walks the slots of a HashMapBuilder and, on each next call, yields an entry, a key or a value
 * depending on kind. The constructor records the map's modCount and calls advance so the first
 * position is ready; each next checks for concurrent modification, reads the slot at index, stores
 * it in lastReturned and calls advance again.
 */
package collections;

import iteration.IteratorBase;

import markers.MappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashIterator extends IteratorBase implements Iterator, MappedMarker {
    /**
     * 0 yields MapEntry objects, 1 yields keys, and any other value yields values.
     */
    public final int kind;

    public HashIterator(HashMapBuilder map, int kind) {
        super();
        this.kind = kind;
        this.map = map;
        // -1 means no element has been returned yet.
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        advance();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                checkForComodification();

                int curr = this.index;
                HashMapBuilder builder1 = (HashMapBuilder) this.map;
                // An index at or past limit means the walk is over, so next throws
                // NoSuchElementException.
                if (curr >= builder1.limit) {
                    throw new NoSuchElementException();
                } else {
                    this.index = curr + 1;
                    this.lastReturned = curr;
                    MapEntry entry = new MapEntry(builder1, curr);
                    advance();
                    return entry;
                }
            }
            case 1: {
                checkForComodification();
                int before = this.index;
                HashMapBuilder mapWrapper = (HashMapBuilder) this.map;
                if (before >= mapWrapper.limit) {
                    throw new NoSuchElementException();
                } else {
                    this.index = before + 1;
                    this.lastReturned = before;
                    Object currentKey = mapWrapper.keys[before];
                    advance();
                    return currentKey;
                }
            }
            default: {
                checkForComodification();
                int nextIndex = this.index;


                if (nextIndex >= ((HashMapBuilder) this.map).limit) {
                    throw new NoSuchElementException();
                } else {
                    this.index = nextIndex + 1;
                    this.lastReturned = nextIndex;
                    Object value = ((HashMapBuilder) this.map).values[nextIndex];
                    advance();
                    return value;
                }
            }
        }
    }
}
