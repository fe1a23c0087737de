/*
 * Reads a ParcelableModel back from the safe-parcel format. The sort order comes from id 2, and
 * the name, title and description from ids 3 to 5. Other ids are skipped by length, and reading
 * must stop exactly at the object's end.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link ParcelableModel} back (kind 0, the only one). */
@SuppressWarnings("rawtypes")
public final class ParcelableModelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelableModel model = new ParcelableModel();
        // Loops until the end position from the header. Fields may arrive in any order, and absent
        // ones keep the new model's values.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: model.sortOrder = SafeParcelReader.readInt(parcel, header); break;
                case 3: model.name = SafeParcelReader.createString(parcel, header); break;
                case 4: model.title = SafeParcelReader.createString(parcel, header); break;
                case 5: model.description = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the last field overran or fell short of the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return model;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableModel[size];
    }
}
