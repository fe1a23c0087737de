/*
 * Rebuilds four parcel classes from the safe-parcel format, and the kind given to the constructor
 * picks which one. Each branch reads the object header to learn where the object ends. It then
 * loops over field headers, storing the fields it knows by id. Finally it checks that reading
 * stopped exactly at that end. ReviewAction.CREATOR is an instance of kind 26, so a ReviewInfo's
 * nested actions are read through this same class.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the safe-parcel classes of this package back, by kind: 4 ContactInfo, 8 CacheRecord,
 * 25 ReviewInfo, 26 ReviewAction. Fields the reader does not know are skipped.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so an instance builds only one class. Any other value makes both
     * methods throw.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Consumes the object header and returns the data position where this object's fields end.
        // Every loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (kind) {
            case 4: {
                ContactInfo info = new ContactInfo();
                // Fields may come in any order. A field that is absent keeps whatever the new
                // ContactInfo held.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: info.firstField = SafeParcelReader.createString(parcel, header); break;
                        case 3: info.secondField = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws unless the last field ended exactly at the position the header gave.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return info;
            }
            case 8: {
                // Fields that are absent stay 0. The constructor takes timestamp (id 6) before
                // size (id 5). For example, a parcel holding only field 2 = 1 and field 5 = 300
                // yields CacheRecord(1, 0, 0, 0, 300).
                int version = 0, flags = 0, count = 0, timestamp = 0;
                long size = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: version = SafeParcelReader.readInt(parcel, header); break;
                        case 3: flags = SafeParcelReader.readInt(parcel, header); break;
                        case 4: count = SafeParcelReader.readInt(parcel, header); break;
                        case 5: size = SafeParcelReader.readLong(parcel, header); break;
                        case 6: timestamp = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CacheRecord(version, flags, count, timestamp, size);
            }
            case 25: {
                ReviewInfo info = new ReviewInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: info.packageName = SafeParcelReader.createString(parcel, header); break;
                        case 3: info.reviewId = SafeParcelReader.createString(parcel, header); break;
                        case 4: info.token = SafeParcelReader.createString(parcel, header); break;
                        case 5: info.title = SafeParcelReader.createString(parcel, header); break;
                        case 6: info.message = SafeParcelReader.createString(parcel, header); break;
                        // Read with ReviewAction.CREATOR, a ParcelCreator of kind 26, so each
                        // action goes through the case 26 branch below.
                        case 7: info.primaryAction = SafeParcelReader.createParcelable(parcel, header, ReviewAction.CREATOR); break;
                        case 8: info.secondaryAction = SafeParcelReader.createParcelable(parcel, header, ReviewAction.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return info;
            }
            case 26: {
                ReviewAction action = new ReviewAction();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // The label at id 2 is the only field known here.
                    if (SafeParcelReader.getFieldId(header) == 2) {
                        action.label = SafeParcelReader.createString(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return action;
            }
            default:
                // By this point the object header has already been consumed from the parcel.
                throw new IllegalStateException("unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array typed to the same class that createFromParcel builds for this kind.
        switch (kind) {
            case 4: return new ContactInfo[size];
            case 8: return new CacheRecord[size];
            case 25: return new ReviewInfo[size];
            case 26: return new ReviewAction[size];
            default: throw new IllegalStateException("unknown parcel kind " + kind);
        }
    }
}
