/*
 * Reads a code pair back from the safe-parcel format. Strings come from ids 2 and 3 and the count
 * from id 4. Any other id is skipped by its length, and the read must end exactly where the object
 * header says.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a {@link ParcelableCodePair} back (kind 6, the only one). */
@SuppressWarnings("rawtypes")
public final class ParcelableCodePairCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCodePairCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's fields end, and the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelableCodePair pair = new ParcelableCodePair();
        // Fields missing from the parcel keep the values the no-argument constructor gave them.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: pair.primaryValue = SafeParcelReader.createString(parcel, header); break;
                case 3: pair.secondaryValue = SafeParcelReader.createString(parcel, header); break;
                case 4: pair.count = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return pair;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableCodePair[size];
    }
}
