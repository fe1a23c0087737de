/*
 * Immutable one-element list view over a shared array, starting at offset.
 */
package app.camera.compose;

import app.ui2.WorkEnumConverters;

public final class SingleEntryList extends ImmutableListBase {
    public final transient int count;
    public final transient Object[] elements;
    public final transient int offset;

    public SingleEntryList(int i, Object[] objArr) {
        this.elements = objArr;
        this.offset = i;
        this.count = 1;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index must be below count, which is always 1, so only i = 0 passes and reads
        // elements[offset]; e.g. offset 3 reads elements[3].
        WorkEnumConverters.checkIndex(i, this.count);
        // Elements are read with a stride of two from the backing array.
        int index = i + i + this.offset;
        Object obj = this.elements[index];
        // getClass makes a null slot fail with NullPointerException instead of being returned.
        obj.getClass();
        return obj;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.count;
    }
}
