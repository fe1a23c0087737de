/*
 * Parcelable that pairs an int index with a PointF, written in the safe-parcelable field layout.
 */
package app.camera.compose;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelableBase;
import app.ui2.ParcelWriter;

/** Parcelable holding an index and a point. */
public final class PointParcel extends SafeParcelableBase {
  public static final Parcelable.Creator<PointParcel> CREATOR = new ParcelCreator(6);

  public final int index;

  public final PointF position;

  public PointParcel(int index, PointF position) {
    this.index = index;
    this.position = position;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flag) {
    // The returned header position is handed back when finishing, so the object header is
    // completed after both fields are written.
    int q = ParcelWriter.beginObjectHeader(parcel, 20293);
    // Field 1 declares four bytes, matching the single writeInt that follows.
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(index);
    // The point is written as field 2 with the caller's flags, after the index.
    ParcelWriter.writeParcelable(parcel, 2, position, flag);
    ParcelWriter.finishObjectHeader(parcel, q);
  }
}
