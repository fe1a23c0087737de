/*
 * View of the indices fromIndex to toIndex of another ImmutableList; it keeps only the backing
 * list, an offset and a size. get shifts each index by the offset, and subList builds a new view
 * over the same backing list.
 */
package util.immutable;

import app.ride.ui.S3_2;

import java.util.List;

import Vf.e_2;

public final class ImmutableSubList extends e_2 implements ImmutableList {
    public final ImmutableList list;
    public final int offset;
    public final int size;

    public ImmutableSubList(ImmutableList list, int fromIndex, int toIndex) {
        this.list = list;
        this.offset = fromIndex;
        S3_2.d(fromIndex, toIndex, list.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int f() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        S3_2.b(index, this.size);
        return this.list.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        S3_2.d(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // Nested views add the offset again: a view at offset 2 asked for 1..3 becomes a view of
        // 3..5 of the backing list.
        return new ImmutableSubList(this.list, fromIndex + offset, offset + toIndex);
    }
}
