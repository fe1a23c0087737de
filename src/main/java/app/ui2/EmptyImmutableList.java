/*
 * Array-backed ImmutableList whose visible elements are the first length slots of elements,
 * starting at index zero. EMPTY is the shared zero-length instance.
 */
package app.ui2;

public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public EmptyImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public int copyInto(int offset, Object[] dst) {
        Object[] src = this.elements;
        int n = this.length;
        // Copies exactly length elements into dst at offset and returns the index after the last
        // one written: offset 3 with length 2 returns 5. dst must have room, or arraycopy throws.
        System.arraycopy(src, 0, dst, offset, n);
        return offset + n;
    }

    @Override
    public Object get(int index) {
        // The index is checked against length, not elements.length, before the array is read.
        PaymentMethodScreens2.checkIndex(index, length);
        Object value = this.elements[index];
        // fails on a null element
        value.getClass();
        return value;
    }

    @Override
    public int internalLength() {
        return length;
    }

    @Override
    public int internalOffset() {
        return 0;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int size() {
        return length;
    }
}
