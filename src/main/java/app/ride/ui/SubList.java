package app.ride.ui;

import app.ui2.KeyboardAwareScreens;

/** A view of length elements of an ImmutableList from an offset; changes of neither are possible. */
public final class SubList extends ImmutableList {
    public final transient ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int i) {
        KeyboardAwareScreens.checkElementIndex(i, length);
        return parent.get(i + offset);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        KeyboardAwareScreens.checkRange(i, i2, length);
        return parent.subList(i + offset, i2 + offset);
    }
}
