/*
 * Offset source with a fixed count and value array that is never empty and, unless overridden, not
 * relative. snapshot reads through getCount and getValues, so subclass overrides of those two
 * shape every snapshot.
 */
package ui.dropdown;

public abstract class ScrollOffsets implements OffsetSource {
    public final int count;
    public final Object[] values;

    public ScrollOffsets(int count, Object[] values) {
        this.count = count;
        this.values = values;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final OffsetSnapshot snapshot() {
        return new OffsetSnapshot(getCount(), getValues());
    }

    @Override
    public boolean isRelative() {
        return false;
    }

    public int getCount() {
        return this.count;
    }

    public Object[] getValues() {
        return this.values;
    }
}
