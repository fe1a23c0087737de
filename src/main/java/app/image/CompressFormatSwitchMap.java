/*
 * Maps each Bitmap.CompressFormat ordinal to a small case number for switch statements: JPEG to 1,
 * PNG to 2, WEBP to 3, and every other format to 0.
 */
package app.image;

import android.graphics.Bitmap;

public abstract class CompressFormatSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        int[] ordinals = new int[Bitmap.CompressFormat.values().length];
        // Each entry is guarded on its own, so a platform lacking one of these constants still
        // fills the others and leaves that slot 0.
        try {
            ordinals[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Bitmap.CompressFormat.WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Bitmap$CompressFormat = ordinals;
    }
}
