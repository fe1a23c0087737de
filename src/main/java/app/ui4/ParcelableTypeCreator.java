/*
 * A single Parcelable.Creator builds two saved-state classes, choosing between them by the kind
 * number given at construction. createFromParcel and newArray switch on that number the same way,
 * and any other number makes both throw.
 */
package app.ui4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The two kinds of the R8-merged app.parcel2.ParcelableTypeCreator that build this package's
 * saved states: 16 = ListSavedState, 17 = IndexedTimestamp (the grab-bag itself does not compile).
 */
public final class ParcelableTypeCreator implements Parcelable.Creator {
    /**
     * This is fixed for the instance, so one creator always yields the same class.
     */
    private final int kind;

    public ParcelableTypeCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The parcel is handed unread to the chosen class's constructor, which does the reading.
        switch (this.kind) {
            case 17:
                return new IndexedTimestamp(parcel);
            case 16:
                return new ListSavedState(parcel);
            default:
                throw new IllegalArgumentException("unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // This must match the cases in createFromParcel so that the array's element type fits the
        // objects built.
        switch (this.kind) {
            case 17:
                return new IndexedTimestamp[size];
            case 16:
                return new ListSavedState[size];
            default:
                throw new IllegalArgumentException("unknown parcelable kind " + this.kind);
        }
    }
}
