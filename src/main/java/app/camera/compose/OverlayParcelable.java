/*
 * Immutable overlay record: an int id, a Rect, four edge floats, alpha, rotation, scale and two
 * point lists. It is written to a Parcel as fields 1 through 11 and read back through CREATOR, a
 * ParcelableFactory built with 5.
 */
package app.camera.compose;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.h6_2;

import java.util.ArrayList;
import java.util.List;

public final class OverlayParcelable extends I6.a_2 {
    public static final Parcelable.Creator<OverlayParcelable> CREATOR = new ParcelableFactory(5);
    public final int id_int;
    public final Rect bounds;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float alpha;
    public final float rotation;
    public final float scale;
    public final List pointsX;
    public final List pointsY;

    /**
     * The point lists are stored as given, not copied, so later changes made by the caller show
     * through.
     */
    public OverlayParcelable(int id, Rect bounds, float left, float top, float right, float bottom, float alpha, float rotation, float scale, ArrayList pointsX, ArrayList pointsY) {
        this.id_int = id;
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.alpha = alpha;
        this.rotation = rotation;
        this.scale = scale;
        this.pointsX = pointsX;
        this.pointsY = pointsY;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The result of h6_2.m is passed to h6_2.n after field 11, so every field write belongs
        // between those two calls.
        int m = h6_2.m(dest, 20293);
        h6_2.o(dest, 1, 4);
        dest.writeInt(this.id_int);
        // The Rect goes through h6_2.h with the caller's flags and has no h6_2.o call before it;
        // each int and float field does have one, with its id and 4.
        h6_2.h(dest, 2, this.bounds, flags);
        h6_2.o(dest, 3, 4);
        dest.writeFloat(this.left);
        h6_2.o(dest, 4, 4);
        dest.writeFloat(this.top);
        h6_2.o(dest, 5, 4);
        dest.writeFloat(this.right);
        h6_2.o(dest, 6, 4);
        dest.writeFloat(this.bottom);
        h6_2.o(dest, 7, 4);
        dest.writeFloat(this.alpha);
        h6_2.o(dest, 8, 4);
        dest.writeFloat(this.rotation);
        h6_2.o(dest, 9, 4);
        dest.writeFloat(this.scale);
        // The two lists go out as fields 10 and 11 through h6_2.l, with no h6_2.o before them.
        h6_2.l(dest, 10, this.pointsX);
        h6_2.l(dest, 11, this.pointsY);
        h6_2.n(dest, m);
    }
}
