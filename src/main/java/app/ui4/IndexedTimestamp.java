/*
 * Parcelable pair of an index and a timestamp, ordered by index alone.
 */
package app.ui4;

import android.os.Parcel;
import android.os.Parcelable;


public final class IndexedTimestamp implements Parcelable, Comparable<IndexedTimestamp> {
    public static final Parcelable.Creator<IndexedTimestamp> CREATOR = new ParcelableTypeCreator(17);
    public final int index;
    public final long timestamp;

    public IndexedTimestamp(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final int compareTo(IndexedTimestamp indexedTimestamp) {
        // Timestamps are ignored: (2, 900) compares below (5, 100), and any two entries with equal
        // indexes compare as 0.
        return this.index - indexedTimestamp.index;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads in this same order, int then long; changing only one side
        // would misread the parcel.
        parcel.writeInt(this.index);
        parcel.writeLong(this.timestamp);
    }

    public IndexedTimestamp(Parcel parcel) {
        this.index = parcel.readInt();
        this.timestamp = parcel.readLong();
    }
}
