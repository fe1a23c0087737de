/*
 * ImmutableList over an array whose first length slots are the elements; the array is stored as
 * passed, not copied.
 */
package app.ride.ui;

import app.ui2.KeyboardAwareScreens;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared zero-length instance; ImmutableList's subList also returns it for empty ranges.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Copies the first length elements in one call, so objArr needs at least length slots.
        System.arraycopy(this.elements, 0, objArr, 0, this.length);
        return this.length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Bounds come from length, not elements.length, and getClass() throws NullPointerException
        // on a null slot.
        KeyboardAwareScreens.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        obj.getClass();
        return obj;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
