package ui.dropdown;

/** The offsets of a source as they were read: how many, and their values. */
public final class OffsetSnapshot {
    public final int count;
    public final Object[] values;

    public OffsetSnapshot(int count, Object[] values) {
        this.count = count;
        this.values = values;
    }
}
