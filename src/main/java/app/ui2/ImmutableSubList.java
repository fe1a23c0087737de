/*
 * A view over a window of another ImmutableList that returns the parent's backing array: indices
 * are checked against length and shifted by offset before they reach the parent.
 */
package app.ui2;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList list;
    public final transient int length;
    public final transient int offset;

    @Override // app.ui2.ImmutableList, java.util.List
    public final Object get(int i) {
        // With offset 2 and length 3, get(1) passes the check and reads parent index 3, while
        // get(3) fails the check.
        DeadKeyState.d(i, this.length);
        return this.list.get(i + this.offset);
    }

    @Override // app.ui2.ImmutableList
    public final int j() {
        // l() adds offset to the parent's l(), and j() adds length on top of that.
        return this.list.l() + this.offset + this.length;
    }

    @Override // app.ui2.ImmutableList
    public final int l() {
        return this.list.l() + this.offset;
    }

    @Override // app.ui2.ImmutableList
    public final Object[] m() {
        return this.list.m();
    }

    @Override // app.ui2.ImmutableList, java.util.List
    public final ImmutableList subList(int i, int i3) {
        // Bounds are checked against this view's length, then both are shifted by offset and
        // passed to the parent's subList.
        DeadKeyState.e(i, i3, this.length);
        ImmutableList immutableList = this.list;
        int i5 = this.offset;
        return immutableList.subList(i + i5, i3 + i5);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }

    public ImmutableSubList(ImmutableList immutableList, int i, int i3) {
        this.list = immutableList;
        this.offset = i;
        this.length = i3;
    }
}
