/*
 * Carries five numeric metrics across a Parcel, writing each as a numbered field between an object
 * header and its closing call.
 */
package app.camera.compose;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.ParcelWriter;
import safeparcel.ParcelableBase;

public final class ParcelableMetrics extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableMetrics> CREATOR = new ParcelableFactory(7);

    public final int firstMetric;

    public final int secondMetric;

    public final int thirdMetric;

    public final long longMetric;

    public final int lastMetric;

    /**
     * The last two parameters come in as lastMetric then longMetric, the reverse of field order,
     * so new ParcelableMetrics(1, 2, 3, 9, 50L) stores lastMetric 9 and longMetric 50.
     */
    public ParcelableMetrics(int firstMetric, int secondMetric, int thirdMetric, int lastMetric, long longMetric) {
        this.firstMetric = firstMetric;
        this.secondMetric = secondMetric;
        this.thirdMetric = thirdMetric;
        this.longMetric = longMetric;
        this.lastMetric = lastMetric;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position from the header call must be handed to finishObjectHeader after the
        // last field.
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        // Field ids run 2 through 6; each header gives 4 bytes for an int and 8 for the long.
        ParcelWriter.writeFieldHeader(out, 2, 4);
        out.writeInt(this.firstMetric);
        ParcelWriter.writeFieldHeader(out, 3, 4);
        out.writeInt(this.secondMetric);
        ParcelWriter.writeFieldHeader(out, 4, 4);
        out.writeInt(this.thirdMetric);
        ParcelWriter.writeFieldHeader(out, 5, 8);
        out.writeLong(this.longMetric);
        ParcelWriter.writeFieldHeader(out, 6, 4);
        out.writeInt(this.lastMetric);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
