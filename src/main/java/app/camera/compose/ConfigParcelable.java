/*
 * Immutable holder of four int sizes, an enabled flag and a scale float. It extends I6.a_2 and
 * writes itself into a Parcel; CREATOR, a ParcelableFactory built with 4, is the way back out.
 */
package app.camera.compose;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.h6_2;

public final class ConfigParcelable extends I6.a_2 {
    public static final Parcelable.Creator<ConfigParcelable> CREATOR = new ParcelableFactory(4);
    public final int widthPx;
    public final int heightPx;
    public final int marginPx;
    public final int paddingPx;
    public final boolean enabled;
    public final float scale;

    public ConfigParcelable(int w, int h, int margin, int padding, boolean enabled, float scale) {
        this.widthPx = w;
        this.heightPx = h;
        this.marginPx = margin;
        this.paddingPx = padding;
        this.enabled = enabled;
        this.scale = scale;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The int from h6_2.m is kept until h6_2.n runs after the last field, so every field write
        // has to stay between these two calls.
        int m = h6_2.m(dest, 20293);
        // Each value is preceded by h6_2.o with its field id, 1 through 6 in declaration order,
        // and 4 for every one of them.
        h6_2.o(dest, 1, 4);
        dest.writeInt(this.widthPx);
        h6_2.o(dest, 2, 4);
        dest.writeInt(this.heightPx);
        h6_2.o(dest, 3, 4);
        dest.writeInt(this.marginPx);
        h6_2.o(dest, 4, 4);
        dest.writeInt(this.paddingPx);
        h6_2.o(dest, 5, 4);
        // The boolean is written as an int: true writes 1, false writes 0.
        dest.writeInt(this.enabled ? 1 : 0);
        h6_2.o(dest, 6, 4);
        dest.writeFloat(this.scale);
        h6_2.n(dest, m);
    }
}
