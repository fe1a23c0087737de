/*
 * Carries four ints and a long, and writes them to a parcel as fields numbered 2 to 6. Each field
 * gets a header with its number and byte width, 4 for an int and 8 for the long, and all fields
 * sit inside one frame.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

public final class CacheRecord extends I6.a_2 {
    public static final Parcelable.Creator<CacheRecord> CREATOR = new ParcelCreator(8);
    public int version;
    public final int flags;
    public final int count;
    public final long size;
    public final int timestamp;

    /**
     * Parameters come in the order version, flags, count, timestamp, size, which is not the order
     * the fields are written.
     */
    public CacheRecord(int version, int flags, int count, int timestamp, long size) {
        this.version = version;
        this.flags = flags;
        this.count = count;
        this.size = size;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position beginHeader returns must be passed to endHeader after the last field to
        // close the frame.
        int beginHeader = ParcelHelper.beginHeader(parcel, 20293);
        ParcelHelper.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        ParcelHelper.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelHelper.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        ParcelHelper.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.size);
        ParcelHelper.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.timestamp);
        ParcelHelper.endHeader(parcel, beginHeader);
    }
}
