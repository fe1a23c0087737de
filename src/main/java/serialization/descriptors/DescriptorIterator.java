/*
 * Iterates a descriptor's elements front to back. It yields element descriptors when kind is 0 and
 * element names for any other kind. index counts the elements still to return, starting at
 * getElementsCount(), so the next position is always count minus index.
 */
package serialization.descriptors;

import java.util.Iterator;

import markers.MappedMarker;

public final class DescriptorIterator implements Iterator, MappedMarker {

    public final int kind;
    public final SerialDescriptor descriptor;
    public int index;

    public DescriptorIterator(SerialDescriptor serialDescriptor, int i) {
        this.kind = i;
        // Both branches do the same thing; kind only matters in next().
        switch (i) {
            case 1:
                this.descriptor = serialDescriptor;
                this.index = serialDescriptor.getElementsCount();
                break;
            default:
                this.descriptor = serialDescriptor;
                this.index = serialDescriptor.getElementsCount();
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index > 0;
            default:
                return this.index > 0;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                SerialDescriptor serialDescriptor = this.descriptor;
                int i = this.index;
                this.index = i - 1;
                // With 3 elements, index starts at 3, so successive calls return positions 0, 1
                // and 2, and hasNext turns false at index 0. The count is read again on each call,
                // so a change in count during iteration shifts the positions.
                return serialDescriptor.getElementDescriptor(serialDescriptor.getElementsCount() - i);
            default:
                SerialDescriptor serialDescriptor2 = this.descriptor;
                int i2 = this.index;
                this.index = i2 - 1;
                return serialDescriptor2.getElementName(serialDescriptor2.getElementsCount() - i2);
        }
    }

    @Override
    public final void remove() {
        // The iterator is read-only for every kind.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
