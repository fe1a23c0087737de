/*
 * Saved view state that adds a position and a list of IndexedTimestamp entries to the parent
 * state.
 */
package app.ui4;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

public final class ListSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ListSavedState> CREATOR = new ParcelableTypeCreator(16);
    public final List<IndexedTimestamp> items;
    public final int position;

    public ListSavedState(Parcelable parcelable, int position, ArrayList arrayList) {
        super(parcelable);
        this.position = position;
        // The list is stored as given, not copied.
        this.items = arrayList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parent state is written first, then the position, then the list; the Parcel
        // constructor reads them back in exactly this order.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeTypedList(this.items);
    }

    public ListSavedState(Parcel parcel) {
        super(parcel);
        this.position = parcel.readInt();
        // The list is created before readTypedList, which fills it using IndexedTimestamp.CREATOR.
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        parcel.readTypedList(arrayList, IndexedTimestamp.CREATOR);
    }
}
