/*
 * Parcelable record holding an id, a type, a box (x, y, width, height), three angles, placement
 * and point arrays, three scores and a confidence. It is written in a field-numbered format and
 * read back through CREATOR.
 */
package app.camera.compose;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.SafeParcelWriter;
import parcel.AbstractSafeParcelable;

public final class SafeParcelData extends AbstractSafeParcelable {
    /**
     * Builds instances from parcels, so its field numbers have to agree with those written in
     * writeToParcel.
     */
    public static final Parcelable.Creator<SafeParcelData> CREATOR = new ParcelableFactory(1);

    public final int id;

    public final int type;

    public final float x;

    public final float y;

    public final float width;

    public final float height;

    public final float angleY;

    public final float angleZ;

    public final float angleX;

    public final PlacementParcelable[] placements;

    public final float firstScore;

    public final float secondScore;

    public final float thirdScore;

    public final PointsParcelable[] points;

    public final float confidence;

    public SafeParcelData(int id, int type, float x, float y, float width, float height, float angleY, float angleZ, float angleX, PlacementParcelable[] placements, float firstScore, float secondScore, float thirdScore, PointsParcelable[] points, float confidence) {
        this.id = id;
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.angleY = angleY;
        this.angleZ = angleZ;
        this.angleX = angleX;
        this.placements = placements;
        this.firstScore = firstScore;
        this.secondScore = secondScore;
        this.thirdScore = thirdScore;
        this.points = points;
        this.confidence = confidence;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginHeader opens the object and returns a position that endHeader needs to close it,
        // and every field is written between the two calls.
        int header = SafeParcelWriter.beginHeader(parcel, 20293);
        // Each scalar is preceded by a header with its field number and size 4, the byte size of
        // an int or a float.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.id);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeFloat(this.x);
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.y);
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeFloat(this.width);
        SafeParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeFloat(this.height);
        SafeParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeFloat(this.angleY);
        SafeParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeFloat(this.angleZ);
        // Arrays go through writeArray with their own field number, and flags is forwarded to the
        // elements.
        SafeParcelWriter.writeArray(parcel, 9, this.placements, flags);
        SafeParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeFloat(this.firstScore);
        SafeParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeFloat(this.secondScore);
        SafeParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeFloat(this.thirdScore);
        SafeParcelWriter.writeArray(parcel, 13, this.points, flags);
        // angleX is field 14 even though it is declared after angleZ, so the field numbers, not
        // the declaration order, decide where a reader finds each value.
        SafeParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeFloat(this.angleX);
        SafeParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeFloat(this.confidence);
        SafeParcelWriter.endHeader(parcel, header);
    }
}
