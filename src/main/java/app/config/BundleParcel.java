/*
 * Parcelable holder for a title string and a Bundle of extras. writeToParcel opens an object
 * header, writes title as field 2 and extras as field 3, then closes the header using the start
 * position it returned.
 */
package app.config;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import common.AdvancedMathNode;

import creators.ParcelCreator;

public final class BundleParcel extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(29);
    public String title;
    public Bundle extras;

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        int start = AdvancedMathNode.beginObjectHeader(parcel, 20293);
        AdvancedMathNode.writeString(parcel, 2, title);
        AdvancedMathNode.writeBundle(parcel, 3, extras);
        AdvancedMathNode.finishObjectHeader(parcel, start);
    }
}
