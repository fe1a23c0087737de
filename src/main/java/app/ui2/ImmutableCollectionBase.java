package app.ui2;

import java.util.AbstractCollection;

/**
 * Base of the immutable collections of this package: copying the elements into an array (f /
 * copyInto) and, for those backed by a shared array, where their elements lie in it (internalArray
 * / m, internalOffset / l, internalLength / j; no array by default).
 */
@SuppressWarnings("rawtypes")
public abstract class ImmutableCollectionBase extends AbstractCollection {

    /** Copies the elements into {@code destination} from {@code offset}; returns the index after the last one. */
    public int copyInto(int offset, Object[] destination) {
        for (Object element : this) {
            destination[offset++] = element;
        }
        return offset;
    }

    public int f(int offset, Object[] destination) {
        return copyInto(offset, destination);
    }

    /** The shared array the elements lie in, or null. */
    public Object[] internalArray() {
        return null;
    }

    /** Where the elements start in {@link #internalArray()}. */
    public int internalOffset() {
        return 0;
    }

    /** Where the elements end in {@link #internalArray()}. */
    public int internalLength() {
        return 0;
    }

    public Object[] m() {
        return internalArray();
    }

    public int l() {
        return internalOffset();
    }

    public int j() {
        return internalLength();
    }
}
