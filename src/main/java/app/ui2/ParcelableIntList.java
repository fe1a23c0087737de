/*
 * Holds a priority and an array of label strings and writes them in the SafeParcel layout. The
 * layout is an object header, then field 1 whose header declares 4 bytes to match the single
 * writeInt, then field 2 as a string array. finishObjectHeader then closes the header opened at
 * headerStart.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableIntList extends AbstractSafeParcelable {
	public final int priority;
	public final String[] labels;

	public static final Parcelable.Creator<ParcelableIntList> CREATOR = new ParcelableCreator(10);

	public ParcelableIntList(String[] labels, int priority) {
		this.priority = priority;
		this.labels = labels;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int headerStart = SafeParcelWriter.beginObjectHeader(dest, 20293);
		SafeParcelWriter.writeHeader(dest, 1, 4);
		dest.writeInt(this.priority);
		SafeParcelWriter.writeStringArray(dest, 2, this.labels);
		SafeParcelWriter.finishObjectHeader(dest, headerStart);
	}
}
