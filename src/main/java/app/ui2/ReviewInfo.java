/*
 * Holds five strings and two actions, all public and mutable. It writes them to a parcel as fields
 * numbered 2 to 8 inside one frame.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReviewInfo extends I6.a_2 {
    public static final Parcelable.Creator<ReviewInfo> CREATOR = new ParcelCreator(25);
    public String packageName;
    public String reviewId;
    public String token;
    public String title;
    public String message;
    public ReviewAction primaryAction;
    public ReviewAction secondaryAction;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelHelper.beginHeader(parcel, 20293);
        // Strings take fields 2 to 6 in declaration order; the actions follow as nested
        // parcelables in fields 7 and 8 and receive the caller's flags.
        ParcelHelper.writeString(parcel, 2, this.packageName);
        ParcelHelper.writeString(parcel, 3, this.reviewId);
        ParcelHelper.writeString(parcel, 4, this.token);
        ParcelHelper.writeString(parcel, 5, this.title);
        ParcelHelper.writeString(parcel, 6, this.message);
        ParcelHelper.writeParcelable(parcel, 7, this.primaryAction, flags);
        ParcelHelper.writeParcelable(parcel, 8, this.secondaryAction, flags);
        ParcelHelper.endHeader(parcel, beginHeader);
    }
}
