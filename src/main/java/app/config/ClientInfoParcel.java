/*
 * Immutable parcelable record of an account name, package name, version code and flags.
 * writeToParcel wraps them in one object header, writing the two strings as fields 2 and 3 and the
 * two ints as fields 4 and 5. The fields go out in that order, not in constructor argument order.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import common.AdvancedMathNode;

import creators.ParcelCreator;

public final class ClientInfoParcel extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator<ClientInfoParcel> CREATOR = new ParcelCreator(26);
    public final String accountName;
    public final int versionCode;
    public final String packageName;
    public final int flags;

    public ClientInfoParcel(String accountName, String packageName, int versionCode, int flags) {
        this.accountName = accountName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        int start = AdvancedMathNode.beginObjectHeader(parcel, 20293);
        AdvancedMathNode.writeString(parcel, 2, accountName);
        AdvancedMathNode.writeString(parcel, 3, packageName);
        // Each int field gets a header with field number and 4 as its size, matching the four
        // bytes of the int written right after it.
        AdvancedMathNode.writeHeader(parcel, 4, 4);
        parcel.writeInt(versionCode);
        AdvancedMathNode.writeHeader(parcel, 5, 4);
        parcel.writeInt(flags);
        AdvancedMathNode.finishObjectHeader(parcel, start);
    }
}
