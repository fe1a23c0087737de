/*
 * SignInParcelCreator rebuilds one of three sign-in types from a Parcel, chosen by kind: 0 gives
 * GoogleSignInAccount, 1 gives GoogleSignInOptions, anything else gives SignInAccount. Each branch
 * reads an object header that yields the end position, then loops over field headers until it
 * reaches that end. Each header's field id picks which local to fill, unknown ids are skipped, and
 * a final check confirms the read stopped exactly at the end. Fields absent from the parcel keep
 * their initial values, so older or partial data still decodes. newArray uses the same kind to
 * pick the array type.
 */
package app.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.ParcelUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;

import extension.SignInExtension;

import java.util.ArrayList;

public final class SignInParcelCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * The kind is fixed per instance, so one instance always builds the same type in both methods.
     */
    public SignInParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // The returned value is the end position of this object's data, used as the loop
                // bound.
                int v = ParcelUtil.readObjectHeader(parcel);
                int i = 0;
                long j = 0;
                String str = null, str2 = null, str3 = null, str4 = null, str6 = null, str7 = null, str8 = null, str14 = null;
                Uri uri = null;
                ArrayList arrayList = null;
                // Reading stops by position, not by field count, so fields may arrive in any order
                // and any may be missing.
                while (parcel.dataPosition() < v) {
                    int readInt = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header as the field id, for
                    // example a header of 0x00040003 selects case 3; the full header is still
                    // passed to ParcelUtil's readers.
                    switch ((char) readInt) {
                        case 1:
                            i = ParcelUtil.readInt(parcel, readInt);
                            break;
                        case 2:
                            str = ParcelUtil.readString(parcel, readInt);
                            break;
                        case 3:
                            str2 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case 4:
                            str3 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case 5:
                            str4 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case 6:
                            uri = (Uri) ParcelUtil.readParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 7:
                            str6 = ParcelUtil.readString(parcel, readInt);
                            break;
                        // The char escapes are field ids 8 ('\b'), 9 ('\t'), 10 ('\n') and 12
                        // ('\f').
                        case '\b':
                            j = ParcelUtil.readLong(parcel, readInt);
                            break;
                        case '\t':
                            str7 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case '\n':
                            arrayList = ParcelUtil.readTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 11:
                            str8 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case '\f':
                            str14 = ParcelUtil.readString(parcel, readInt);
                            break;
                        // Skipping unknown ids keeps parcels with extra fields readable instead of
                        // failing.
                        default:
                            ParcelUtil.skipField(parcel, readInt);
                            break;
                    }
                }
                // Confirms the position matches the end given by the header; a mismatch is treated
                // as a malformed parcel.
                ParcelUtil.checkAtEnd(parcel, v);
                // Missing fields arrive as 0, null or an empty list reference of null, matching
                // the initial values above.
                return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str6, j, str7, arrayList, str8, str14);

            case 1:
                // Same header and loop pattern as kind 0, with its own field id table.
                int v2 = ParcelUtil.readObjectHeader(parcel);
                int i2 = 0;
                Account account = null;
                boolean flag1 = false, flag2 = false, flag3 = false;
                String str9 = null, str10 = null, str11 = null;
                ArrayList arrayList2 = null, arrayList3 = null;
                while (parcel.dataPosition() < v2) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            i2 = ParcelUtil.readInt(parcel, readInt);
                            break;
                        case 2:
                            arrayList2 = ParcelUtil.readTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) ParcelUtil.readParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 4:
                            flag1 = ParcelUtil.readBoolean(parcel, readInt);
                            break;
                        case 5:
                            flag2 = ParcelUtil.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            flag3 = ParcelUtil.readBoolean(parcel, readInt);
                            break;
                        case 7:
                            str9 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case '\b':
                            str10 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case '\t':
                            arrayList3 = ParcelUtil.readTypedList(parcel, readInt, SignInExtension.CREATOR);
                            break;
                        case '\n':
                            str11 = ParcelUtil.readString(parcel, readInt);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, readInt);
                            break;
                    }
                }
                ParcelUtil.checkAtEnd(parcel, v2);
                // The extension list is passed through GoogleSignInOptions.c before construction
                // rather than used directly.
                return new GoogleSignInOptions(i2, arrayList2, account, flag1, flag2, flag3, str9, str10,
                        GoogleSignInOptions.c(arrayList3), str11);

            default:
                int v3 = ParcelUtil.readObjectHeader(parcel);
                // Unlike the other branches, the two strings default to "" rather than null when
                // their fields are absent.
                String str12 = "";
                String str13 = "";
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < v3) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 4:
                            str12 = ParcelUtil.readString(parcel, readInt);
                            break;
                        case 7:
                            signInAccount = (GoogleSignInAccount) ParcelUtil.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                            break;
                        case '\b':
                            str13 = ParcelUtil.readString(parcel, readInt);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, readInt);
                            break;
                    }
                }
                ParcelUtil.checkAtEnd(parcel, v3);
                return new SignInAccount(str12, signInAccount, str13);
        }
    }

    @Override
    public Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new GoogleSignInAccount[i];
            case 1:
                return new GoogleSignInOptions[i];
            default:
                return new SignInAccount[i];
        }
    }
}
