/*
 * Text backed by an Android string resource id: only the int is stored and written to a Parcel,
 * and the string is looked up when resolve receives a Resources. Equality, hashing and the parcel
 * form all depend on that single id, so instances with the same id are interchangeable.
 */
package ui.payment;

import parcel.CreatorFactory;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import util.AppendHelper;

public final class FromResources extends UiText {
    /**
     * Built through CreatorFactory; the parcel holds only the int written by writeToParcel.
     */
    public static final Parcelable.Creator<FromResources> CREATOR = new CreatorFactory(27);
    public final int stringResId;

    public FromResources(int stringResId) {
        this.stringResId = stringResId;
    }

    @Override // ui.payment.UiText
    public final String resolve(Resources resources) {
        // Resources.getString throws Resources.NotFoundException when the id is not a string
        // resource of that Resources.
        return resources.getString(this.stringResId);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FromResources)) {
            return false;
        }
        return this.stringResId == ((FromResources) obj).stringResId;
    }

    public final int hashCode() {
        // Uses the id itself as hash, consistent with equals comparing only the id.
        return this.stringResId;
    }

    public final String toString() {
        return AppendHelper.buildWithSuffix(new StringBuilder("FromResources(stringResId="), this.stringResId, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.stringResId);
    }
}
