/*
 * Parcelable model of a sort order and three strings. It is read back through CREATOR and written
 * with the h6_2 helpers as fields 2 to 5.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui2.h6_2;

public final class ParcelableModel extends I6.a_2 {
    public static final Parcelable.Creator<ParcelableModel> CREATOR = new ParcelableModelCreator(0);
    public int sortOrder;
    public String name;
    public String title;
    public String description;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is handed to n after the last field, so every field write must
        // happen between these two calls.
        int beginObjectHeader = h6_2.m(parcel, 20293);
        h6_2.o(parcel, 2, 4);
        parcel.writeInt(this.sortOrder);
        h6_2.i(parcel, 3, this.name);
        h6_2.i(parcel, 4, this.title);
        h6_2.i(parcel, 5, this.description);
        h6_2.n(parcel, beginObjectHeader);
    }
}
