/*
 * Reads a ParcelableIntList back. The priority comes from id 1 and the labels from id 2. Other ids
 * are skipped by length.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link ParcelableIntList} back (kind 10, the only one). */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The defaults are used when a field is absent: priority 0 and null labels.
        int priority = 0;
        String[] labels = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: priority = SafeParcelReader.readInt(parcel, header); break;
                case 2: labels = SafeParcelReader.createStringArray(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes labels first and priority second, the reverse of their ids.
        return new ParcelableIntList(labels, priority);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableIntList[size];
    }
}
