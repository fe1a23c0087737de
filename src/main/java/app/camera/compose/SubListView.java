/*
 * A read-only window over a parent ImmutableListBase, given by a start offset and a length. Reads,
 * bounds and storage all defer to the parent, so no elements are copied.
 */
package app.camera.compose;

public final class SubListView extends ImmutableListBase {
    public final transient int length;
    public final ImmutableListBase parentList;
    public final transient int offset;
    public SubListView(ImmutableListBase parentList, int startIndex, int length) {
        super();
        this.parentList = parentList;
        this.offset = startIndex;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // index is relative to the view; with offset 2, get(1) reads parent index 3.
        app.ui2.D4_2.g(index, length);
        return this.parentList.get(index + this.offset);
    }

    // End of this view inside the parent's backing array
    @Override
    public final int j() {
        return this.parentList.l() + this.offset + this.length;
    }

    // Start of this view inside the parent's backing array
    @Override
    public final int l() {
        return this.parentList.l() + this.offset;
    }

    @Override
    public final Object[] m() {
        // Hands back the parent's m() result instead of storage of its own.
        return this.parentList.m();
    }

    @Override
    public final ImmutableListBase subList(int startIndex, int endIndex) {
        app.ui2.D4_2.h(startIndex, endIndex, size());
        int offset = this.offset;
        // Nested views collapse onto the parent: a view at offset 2 asked for subList(1, 3)
        // requests parent range 3 to 5.
        return this.parentList.subList(startIndex + offset, endIndex + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
