/*
 * Parcelable pair of a PointF array and an int, written between a begin and finish mark of
 * ParcelWriter; CREATOR comes from ParcelableFactory with argument 0.
 */
package app.camera.compose;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractParcelable;
import app.ui2.ParcelWriter;

public final class PointsParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<PointsParcelable> CREATOR = new ParcelableFactory(0);
    public final PointF[] points;
    public final int value;

    public PointsParcelable(PointF[] pointFArr, int i) {
        this.points = pointFArr;
        this.value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // m, the position returned here, must reach finishObject after both fields are written;
        // ids 2 and 3 tag the points and the value.
        int m = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeTypedArray(parcel, 2, this.points, i);
        // The header for id 3 precedes the raw int; its 4 matches the four bytes writeInt adds.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObject(parcel, m);
    }
}
