/*
 * An indexed view over a CaptureRequestHolder. A kind of 0 yields keys, 1 yields a CompactMapEntry
 * for the index, and any other value yields values.
 */
package app.ui2;

public final class IndexedItemsView extends MapIterator {

    public final CaptureRequestHolder source;
    public final int kind2;

    public IndexedItemsView(CaptureRequestHolder captureRequestHolder, int kind) {
        super(captureRequestHolder);
        this.kind2 = kind;
        this.source = captureRequestHolder;
    }

    @Override
    public final Object elementAt(int i) {
        switch (this.kind2) {
            case 0:
                Object[] objArr = this.source.keys;
                // Calling getClass() throws NullPointerException here if the array is null, before
                // it is indexed.
                objArr.getClass();
                return objArr[i];
            case 1:
                return new CompactMapEntry(this.source, i);
            default:
                Object[] objArr2 = this.source.values;
                objArr2.getClass();
                return objArr2[i];
        }
    }
}
