/*
 * Holds two strings and a count and writes them to a Parcel as field-tagged entries: the strings
 * under ids 2 and 3, the count under id 4.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractParcelable;

public final class ParcelableCodePair extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableCodePair> CREATOR = new ParcelableCodePairCreator(6);
    public String primaryValue;
    public String secondaryValue;
    public int count;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is what finishObjectHeader needs, so every field write must
        // happen between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, primaryValue);
        SafeParcelWriter.writeString(parcel, 3, secondaryValue);
        SafeParcelWriter.writeIntHeader(parcel, 4, 4);
        parcel.writeInt(count);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
