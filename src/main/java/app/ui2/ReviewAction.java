/*
 * A review prompt button holding a single label string. It is written here as field 2 and read
 * back by a ParcelCreator of kind 26.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

/** A button of a review prompt: its label. */
public final class ReviewAction extends I6.a_2 {
    public static final Parcelable.Creator<ReviewAction> CREATOR = new ParcelCreator(26);
    public String label;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Id 20293 opens the object header, and the object's length is filled in by
        // finishObjectHeader.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.label);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
