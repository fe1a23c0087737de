/*
 * A parcelable holder of two strings, written as one SafeParcelWriter block: a header is opened,
 * the strings go in as fields 2 and 3, and the header is then closed at its recorded position.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactInfo extends I6.a_2 {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ParcelCreator(4);
    public String firstField;
    public String secondField;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = SafeParcelWriter.m(parcel, 20293);
        SafeParcelWriter.i(parcel, 2, this.firstField);
        SafeParcelWriter.i(parcel, 3, this.secondField);
        SafeParcelWriter.n(parcel, headerPosition);
    }
}
