/*
 * Static Android helpers for the app version, the device ID, the enclosing Activity, dp to pixel
 * conversion, an app-settings intent, and camera crop rectangles. The two lookups that can fail
 * rethrow through sneakyThrow, so checked exceptions reach callers undeclared.
 * computeViewportCropRects works in three stages: it fits each buffer into the sensor rectangle
 * and intersects the results, fits and mirrors the target ratio inside that area, then maps the
 * area back into each buffer's coordinates.
 */
package app.ride.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.Settings;
import android.util.Rational;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import camera.PreviewFrame;

public abstract class AppUtils {
    /**
     * Returns the version name up to its first hyphen, e.g. 2.5.1-beta gives 2.5.1, and a name
     * without a hyphen comes back whole. A failed package lookup is rethrown unchecked.
     */
    public static final String getAppVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            String versionName = pkgInfo.versionName;
            // split by "-" and take the first part
            String base = (String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(versionName, new String[]{"-"}, false, 0));
            return base;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a map from each bufferSizes key to its crop rectangle in that buffer's pixels, and
     * an empty map when bufferSizes is empty. hasSize, passed to checkArgument, is false for a
     * sensor rectangle with zero or negative width or height. previewFlipAxes picks the fit: 0
     * start, 1 center, 2 end, while 3 keeps the intersected area as is.
     */
    public static HashMap computeViewportCropRects(
            Rect sensorRect,
            boolean isFrontCamera,
            Rational targetRatio,
            int targetRotation,
            int previewFlipAxes,
            int lensFacing,
            HashMap bufferSizes) {
        boolean hasSize = sensorRect.width() > 0 && sensorRect.height() > 0;
        Assertions.checkArgument("Cannot compute viewport crop rects zero sized sensor rect.", hasSize);
        RectF sensorRectF = new RectF(sensorRect);
        HashMap transformations = new HashMap();
        RectF viewport = new RectF(sensorRect);
        for (Map.Entry entry : (Set<Map.Entry>) bufferSizes.entrySet()) {
            // Each buffer is scaled uniformly and centered into the sensor rectangle, and the
            // matrix is kept for the reverse mapping at the end. Example: a 1920x1080 buffer in a
            // 4000x3000 sensor scales by 4000/1920, about 2.083, covering 0,375 to 4000,2625.
            Matrix mapping = new Matrix();
            RectF source = new RectF(0.0f, 0.0f,
                    ((PreviewFrame) entry.getValue()).size.getWidth(),
                    ((PreviewFrame) entry.getValue()).size.getHeight());
            mapping.setRectToRect(source, sensorRectF, Matrix.ScaleToFit.CENTER);
            transformations.put(entry.getKey(), mapping);
            RectF mapped = new RectF();
            mapping.mapRect(mapped, source);
            // Every mapped rectangle lies inside the sensor rectangle, so viewport shrinks to the
            // area all buffers cover, which is 0,375 to 4000,2625 in the example above.
            viewport.intersect(mapped);
        }

        // apply rotation
        int rot = targetRotation;
        boolean side90or270 = rot == 90 || rot == 270;
        Rational rotated;
        // At 90 or 270 degrees the ratio is swapped before fitting, so 4/3 becomes 3/4.
        if (side90or270) {
            if (targetRatio != null) {
                rotated = new Rational(targetRatio.getDenominator(),
                        targetRatio.getNumerator());
            } else {
                rotated = targetRatio;
            }
        } else {
            rotated = new Rational(targetRatio.getNumerator(),
                    targetRatio.getDenominator());
        }

        // fit the rotated ratio into the viewport by scale type, then mirror it
        if (previewFlipAxes == 3) {
            // the intersected viewport is kept as it is
        } else {
            Matrix scaleMatrix = new Matrix();
            RectF preview = new RectF(0.0f, 0.0f,
                    (float) rotated.getNumerator(),
                    (float) rotated.getDenominator());
            switch (previewFlipAxes) {
                case 0:
                    scaleMatrix.setRectToRect(preview, viewport, Matrix.ScaleToFit.START);
                    break;
                case 1:
                    scaleMatrix.setRectToRect(preview, viewport, Matrix.ScaleToFit.CENTER);
                    break;
                case 2:
                    scaleMatrix.setRectToRect(preview, viewport, Matrix.ScaleToFit.END);
                    break;
                default:
                    throw new IllegalStateException("Unexpected scale type: " + previewFlipAxes);
            }

            RectF scaled = new RectF();
            scaleMatrix.mapRect(scaled, preview);

            // True when exactly one of lensFacing == 1 and isFrontCamera holds. Rotation 0
            // unmirrored or 90 mirrored keeps the fit. Rotation 0 mirrored or 270 unmirrored flips
            // it left to right. Rotation 90 unmirrored or 180 mirrored flips it top to bottom.
            // Rotation 180 unmirrored or 270 mirrored flips both ways, and any other rotation
            // throws.
            boolean needsFarLeft = (lensFacing == 1) ^ isFrontCamera;
            boolean clockwise90 = (targetRotation == 0 && !needsFarLeft)
                    || (targetRotation == 90 && needsFarLeft);
            boolean lensUpside = (targetRotation == 0 && needsFarLeft)
                    || (targetRotation == 270 && !needsFarLeft);
            boolean portraitPreview = (targetRotation == 90 && !needsFarLeft)
                    || (targetRotation == 180 && needsFarLeft);
            boolean portraitPreviewAlt = (targetRotation == 180 && !needsFarLeft)
                    || (targetRotation == 270 && needsFarLeft);

            if (clockwise90) {
                viewport = scaled;
            } else if (lensUpside) {
                // Mirrors about the viewport's vertical center line. Example: a viewport 0 to 1000
                // wide gives midX 1000, so a fitted span of 100 to 400 becomes 600 to 900.
                float centerX = viewport.centerX();
                float midX = centerX + centerX;
                float newLeft = midX - scaled.right;
                float newTop = scaled.top;
                float newRight = midX - scaled.left;
                float newBottom = scaled.bottom;
                viewport = new RectF(newLeft, newTop, newRight, newBottom);
            } else if (portraitPreview) {
                float centerY = viewport.centerY();
                float midY = centerY + centerY;
                float newLeft = scaled.left;
                float newTop = midY - scaled.bottom;
                float newRight = scaled.right;
                float newBottom = midY - scaled.top;
                viewport = new RectF(newLeft, newTop, newRight, newBottom);
            } else {
                if (portraitPreviewAlt) {
                    // Mirrors top to bottom, then left to right. Both flips use the centers of the
                    // old viewport, which is only replaced afterwards, so the result equals a half
                    // turn about that center.
                    float centerY = viewport.centerY();
                    float midY = centerY + centerY;
                    float newLeft = scaled.left;
                    float newTop = midY - scaled.bottom;
                    float newRight = scaled.right;
                    float newBottom = midY - scaled.top;
                    scaled = new RectF(newLeft, newTop, newRight, newBottom);

                    float centerX = viewport.centerX();
                    float midX = centerX + centerX;
                    float newLeft1 = midX - scaled.right;
                    float newTop1 = scaled.top;
                    float newRight1 = midX - scaled.left;
                    float newBottom1 = scaled.bottom;

                    scaled = new RectF(newLeft1, newTop1, newRight1, newBottom1);
                    viewport = scaled;
                } else {
                    throw new IllegalArgumentException(
                            "Invalid argument: mirrored " + needsFarLeft + " rotation " + targetRotation);
                }
            }
        }

        HashMap out = new HashMap();
        RectF rectF = new RectF();
        Matrix inverse = new Matrix();
        // Each buffer-to-sensor matrix is inverted to bring the final viewport back into buffer
        // pixels, then rounded to integer edges. inverse and rectF are reused across entries, and
        // each key still gets its own new Rect.
        for (Map.Entry entry : (Set<Map.Entry>) transformations.entrySet()) {
            ((Matrix) entry.getValue()).invert(inverse);
            inverse.mapRect(rectF, viewport);
            Rect rect = new Rect();
            rectF.round(rect);
            out.put(entry.getKey(), rect);
        }
        return out;
    }

    public static final float dpToPx(float dp, Context context) {
        // Scales by the display density, e.g. 16 dp at density 2.0 gives 32 px. The result is not
        // rounded.
        return context.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Walks the getBaseContext chain until an Activity appears. Activity is itself a
     * ContextWrapper, hence the check inside the wrapper branch. Reaching a context that is not a
     * wrapper throws IllegalStateException.
     */
    public static final Activity findActivity(Context context) {
        Context c = context;
        while (true) {
            if (c instanceof ContextWrapper) {
                if (c instanceof Activity) {
                    return (Activity) c;
                }
                c = ((ContextWrapper) c).getBaseContext();
            } else {
                throw new IllegalStateException(
                        "findActivity should be called in the context of an Activity");
            }
        }
    }

    /**
     * Reads the android_id secure setting. A null value becomes an Exception that sneakyThrow
     * passes on unchecked.
     */
    public static final String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), "android_id");
            if (androidId == null) {
                throw new Exception("Device ID not found");
            }
            return androidId;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Intent createAppSettingsIntent(Context context) {
        String pkg = context.getPackageName();
        Uri data = Uri.parse("package:" + pkg);
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", data);
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
