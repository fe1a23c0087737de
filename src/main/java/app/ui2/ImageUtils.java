/*
 * Builds a g1.a_2 from an image source, its bitmap's packed width and height and a priority given
 * by the caller. Also builds an F1.p_2 from a font resource loader and the system font weight
 * adjustment.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ride.ui.LocaleUtilsKt;
import fonts.FontResourceLoader;

public abstract class ImageUtils {
    public static g1.a_2 createRequest(d1.e_2 imageSource, int priority) {
        long unset = N1.i_2.b;
        Bitmap bitmap = imageSource.a;
        g1.a_2 imageRequest = new g1.a_2(imageSource, unset, LocaleUtilsKt.packIntPair(bitmap.getWidth(), bitmap.getHeight()));
        imageRequest.h = priority;
        return imageRequest;
    }

    public static final F1.p_2 createFontFamily(Context context) {
        FontResourceLoader fontResourceLoader = new FontResourceLoader(context, 1);
        int i = Build.VERSION.SDK_INT;
        // fontWeightAdjustment is read only on API 31 and above; on older devices 0 is used.
        return new F1.p_2(fontResourceLoader, new F1.c_2(i >= 31 ? context.getResources().getConfiguration().fontWeightAdjustment : 0));
    }
}
