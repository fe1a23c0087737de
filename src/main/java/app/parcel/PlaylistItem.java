/*
 * A Parcelable item that extends FlowActionSource with a media entry, an image reference, a string
 * list and a text. The Parcel constructor and writeToParcel both handle the parent's fields first,
 * then these four in the same order.
 */
package app.parcel;

import Vf.n_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistItem extends FlowActionSource {

    /**
     * Creator type 1 routes to the Parcel constructor below and allocates PlaylistItem arrays.
     */
    public static final Parcelable.Creator<PlaylistItem> CREATOR = new ParcelCreator(1);

    public final MediaEntry mediaEntry;

    public final ImageRef imageRef;

    public final List strings;

    public final String text;

    public PlaylistItem(Parcel parcel) {
        super(parcel);
        this.mediaEntry = (MediaEntry) parcel.readParcelable(MediaEntry.class.getClassLoader());
        this.imageRef = (ImageRef) parcel.readParcelable(ImageRef.class.getClassLoader());
        ArrayList<String> arrayList = new ArrayList<>();
        parcel.readStringList(arrayList);
        // An empty list read back is stored as null rather than as an empty list; non-empty lists
        // pass through n_2.c0.
        this.strings = !arrayList.isEmpty() ? n_2.c0(arrayList) : null;
        this.text = parcel.readString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // media.FlowActionSource, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.mediaEntry, 0);
        parcel.writeParcelable(this.imageRef, 0);
        List list = this.strings;
        parcel.writeStringList(list != null ? n_2.c0((Iterable) list) : null);
        parcel.writeString(this.text);
    }
}
