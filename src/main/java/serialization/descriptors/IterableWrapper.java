/*
 * Wraps one value as an Iterable whose iterator depends on kind. Kind 0 gives element names of a
 * SerialDescriptor, 1 a GroupTable, 2 an object array, and 3 an iterator freshly supplied by a
 * NullaryFunction on each call. Any other kind treats the value as a Sequence. The value is cast
 * without checks, so it has to match the kind.
 */
package serialization.descriptors;

import runtime.GroupTable;
import runtime.GroupTableIterator;
import runtime.TableOwner;

import collections.WrappingIterator;

import app.functional.NullaryFunction;

import kotlin.sequences.Sequence;

import iteration.MultiIterator;

import java.util.Iterator;

import markers.MappedMarker;

public final class IterableWrapper implements Iterable, MappedMarker {

    public final int kind;
    public final Object value;

    public IterableWrapper(GroupTable groupTable, TableOwner tableOwner) {
        this.kind = 1;
        this.value = groupTable;
        // This only forces a null check on tableOwner; it is not stored.
        tableOwner.getClass();
    }

    public IterableWrapper(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Kind 1 in DescriptorIterator yields element names, not descriptors.
                return new DescriptorIterator((SerialDescriptor) this.value, 1);
            case 1:
                return new GroupTableIterator((GroupTable) this.value, null);
            case 2:
                return new MultiIterator(7, (Object[]) this.value);
            case 3:
                return new WrappingIterator((Iterator) ((NullaryFunction) this.value).invoke());
            default:
                return ((Sequence) this.value).iterator();
        }
    }
}
