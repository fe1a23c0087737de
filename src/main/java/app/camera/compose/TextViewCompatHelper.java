/*
 * Applies TextView settings that differ by platform version and saves images to disk. Each text
 * helper either calls the newer API directly or reproduces its effect on older releases from paint
 * font metrics, padding or line spacing. getTextDirectionParams gathers a paint copy, a direction
 * heuristic, a break strategy and a hyphenation value into a p2.g_2. saveRotatedBitmap rotates a
 * ResourceHandle's bitmap by its rotation degrees, shrinks it if large and writes a JPEG.
 */
package app.camera.compose;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.dispatch3.ResourceHandle;
import app.ride.ui.Assertions;

public abstract class TextViewCompatHelper {
    public static p2.g_2 getTextDirectionParams(TextView textView) {
        int breakStrategy;
        int hyphenationFrequency;
        TextDirectionHeuristic textDirection;
        // From API 28 the parameters come from y2.n_2.c and the fallback below is skipped.
        if (Build.VERSION.SDK_INT >= 28) {
            return new p2.g_2(y2.n_2.c(textView));
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        // On API 23 and up these 1s are always replaced in the next block, so only the pre-23
        // value 0 survives.
        if (Build.VERSION.SDK_INT >= 23) {
            breakStrategy = 1;
            hyphenationFrequency = 1;
        } else {
            breakStrategy = 0;
            hyphenationFrequency = 0;
        }
        TextDirectionHeuristic defaultDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            breakStrategy = y2.l.a(textView);
            hyphenationFrequency = y2.l.d(textView);
        }
        // Password fields always get LTR; otherwise the view's text direction picks the heuristic.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirection = TextDirectionHeuristics.LTR;
        } else if (sdkInt < 28 || (textView.getInputType() & 15) != 3) {
            boolean isRtl = textView.getLayoutDirection() == 1;
            // Cases 2 to 7 follow View's TEXT_DIRECTION_* values; for example, 4 maps to RTL. Any
            // other value, including 0 and 1, falls back to first-strong detection, which leans
            // right to left when the layout direction is 1.
            switch (textView.getTextDirection()) {
                case 2:
                    textDirection = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDirection = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDirection = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDirection = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case 7:
                    textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    textDirection = isRtl ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
            }
        } else {
            int directionality = Character.getDirectionality(y2.n_2.b(y2.m_2.a(textView.getTextLocale()))[0].codePointAt(0));
            textDirection = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        }
        return new p2.g_2(textPaint, textDirection, breakStrategy, hyphenationFrequency);
    }

    public static void saveRotatedBitmap(ResourceHandle resourceHandle, String str) throws FileNotFoundException {
        Matrix matrix = new Matrix();
        matrix.postRotate(resourceHandle.getImageInfo().getRotationDegrees());
        Bitmap bitmap = resourceHandle.toBitmap();
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int width = rotated.getWidth();
        int height = rotated.getHeight();
        // Scale down so that the longer side is at most 1500 px.
        if (width > 1_500 || height > 1_500) {
            // The longer side becomes 1500 and the other side scales by integer division:
            // 3000x2000 gives 1500x1000, and 1200x4000 gives 450x1500.
            Uf.g_2 size = width > height ? new Uf.g_2(1_500, height * 1_500 / width) : new Uf.g_2(width * 1_500 / height, 1_500);
            rotated = Bitmap.createScaledBitmap(rotated, ((Number) size.a).intValue(), ((Number) size.b).intValue(), true);
        }
        // The JPEG is written at quality 100 and the stream is closed in finally; a failure to
        // close is ignored.
        FileOutputStream out = new FileOutputStream(str);
        try {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        // Both the source bitmap and the rotated bitmap are recycled once the file is written.
        bitmap.recycle();
        rotated.recycle();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        Assertions.checkNonNegative(height);
        if (Build.VERSION.SDK_INT >= 28) {
            y2.n_2.d(textView, height);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // Top and ascent are negative, so the new top padding is height + top. For example, height
        // 40 with ascent -30 gives 10; a height not above |top| leaves the padding as it is.
        int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (height > Math.abs(top)) {
            textView.setPadding(textView.getPaddingLeft(), height + top, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    public static void setLastBaselineToBottomHeight(TextView textView, int height) {
        Assertions.checkNonNegative(height);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (height > Math.abs(bottom)) {
            // Bottom and descent are positive, so the new bottom padding is height - bottom; for
            // example, height 20 with descent 8 gives 12.
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), height - bottom);
        }
    }

    public static void setLineHeightCompat(TextView textView, int lineHeight) {
        Assertions.checkNonNegative(lineHeight);
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != fontMetricsInt) {
            // getFontMetricsInt(null) returns the font's interline spacing, and the difference
            // becomes extra spacing: 24 against 19 adds 5.
            textView.setLineSpacing(lineHeight - fontMetricsInt, 1.0f);
        }
    }

    public static void setTextAppearanceCompat(TextView textView, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(textView.getContext(), resId);
        }
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        if ((callback instanceof y2.p_2) && Build.VERSION.SDK_INT >= 26) {
            // Unwrapping applies from API 26 upward, while wrapCallback wraps only on API 26 and
            // 27.
            return ((y2.p_2) callback).a;
        }
        return callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Null callbacks and callbacks that are already wrapped come back unchanged, so a callback
        // is never wrapped twice.
        return (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof y2.p_2) || callback == null) ? callback : new y2.p_2(callback, textView);
    }
}
