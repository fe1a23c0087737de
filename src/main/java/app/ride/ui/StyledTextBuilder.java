/*
 * Text and drawing helpers. drawWithContent passes a modifier combined with a draw callback to
 * s0.g_2.b inside a composable call. styledText turns a StyleSpec into a SpannableString with
 * color, size and font spans covering the whole text.
 */
package app.ride.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;

import kotlin.jvm.functions.Function1;
import app.dispatch.RideContentLambda;
import styles.StyleData;
import styles.StyleSpec;

public abstract class StyledTextBuilder {
    public static final void drawWithContent(
            final X0.m_2 modifier,
            final Function1 onDraw,
            L0.m_2 composer,
            final int i
    ) {
        L0.q_2 sc = (L0.q_2) composer;
        sc.b0(-932836462);
        int i2 = i;
        // Bits missing from i are filled from the composer checks: 4 or 2 for modifier, 32 or 16
        // for onDraw.
        if ((i & 14) == 0) {
            i2 |= sc.g(modifier) ? 4 : 2;
        }
        if ((i & 112) == 0) {
            i2 |= sc.i(onDraw) ? 32 : 16;
        }
        // Example: i of 0 with both checks false gives an i2 of 18, and 18 & 91 is 18, so this
        // branch runs when sc.G() also holds.
        if ((i2 & 91) == 18 && sc.G()) {
            sc.U();
        } else {
            s0.g_2.b(sc, androidx.compose.ui.draw.a_2.a(modifier, onDraw));
        }

        L0.n0_2 scope = sc.x();
        if (scope != null) {
            scope.d = new RideContentLambda(modifier, onDraw, i, 27);
        }
    }

    public static SpannableString styledText(
            Context context,
            String text,
            StyleSpec spec) {
        SpannableString spannable = new SpannableString(text);
        // spec must be a StyleData, or the cast throws ClassCastException. A color string that
        // Color.parseColor cannot parse throws IllegalArgumentException.
        StyleData styleData = (StyleData) spec;
        String textColor = styleData.textColor;
        if (textColor != null) {
            int color = Color.parseColor(textColor);
            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);
        }
        int size = styleData.textSize;
        // A size of zero or less adds no size span.
        Integer sizeVal = size > 0 ? size : null;
        if (sizeVal != null) {
            // Unit 2 is COMPLEX_UNIT_SP, so 14 sp at a scaled density of 2.0 gives 28 px,
            // truncated by the int cast.
            int px = (int) TypedValue.applyDimension(
                    2,
                    sizeVal, context.getResources().getDisplayMetrics());
            spannable.setSpan(new AbsoluteSizeSpan(px), 0, spannable.length(), 0);
        }
        String typefaceName = styleData.fontFamily;
        if (typefaceName != null) {
            spannable.setSpan(new TypefaceSpan(typefaceName), 0, spannable.length(), 0);
        }
        return spannable;
    }
}
