/*
 * Text formatting helpers. formatMessage fills %s placeholders leniently, never throwing on a bad
 * argument. toPixels and the applyXxxSpan methods turn packed text-unit, color and locale values
 * into pixel sizes or Android spans over a character range [i, i2). In each setSpan call, flag 33
 * is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the range is not
 * covered.
 */
package app.ui2;

import android.os.Build;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import app.lambda.Alignment;
import app.lambda.Color2;
import app.locale.LocaleInfo;
import app.locale.LocaleList;
import app.locale.LocaleSettings;
import app.locale.platform.PlatformLocaleSpans;
import app.payments.link.LinkPaymentContent;
import app.unit.Density;
import app.unit.TextUnitKt;
import app.unit.TextUnitTypes;
import ui.dropdown.DescriptorFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TextUtils2 {
    /**
     * The caller's objArr is overwritten in place with the string form of each argument.
     */
    public static String formatMessage(String str, Object... objArr) {
        String str2;
        for (int i3 = 0; i3 < objArr.length; i3++) {
            Object obj = objArr[i3];
            // A null argument becomes the text "null" instead of causing a failure.
            if (obj == null) {
                str2 = "null";
                objArr[i3] = str2;
            } else {
                try {
                    str2 = obj.toString();
                    objArr[i3] = str2;
                } catch (Exception e) {
                    // The fallback uses the class name and identity hash, not toString, because
                    // toString is what just threw.
                    String str3 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + str3, (Throwable) e);
                    objArr[i3] = DescriptorFactory.startBuilder("<", str3, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
        }
        int length = str.length();
        // Capacity guesses about 16 characters per argument plus the template length, to limit
        // resizing.
        StringBuilder sb = new StringBuilder(objArr.length * 16 + length);
        int i4 = 0;
        int i5 = 0;
        while (true) {
            if (i5 < objArr.length) {
                // Each pass consumes one %s and one argument, and stops when either runs out; any
                // %s left over stays literal in the output.
                int indexOf = str.indexOf("%s", i4);
                if (indexOf != -1) {
                    sb.append(str, i4, indexOf);
                    sb.append(objArr[i5]);
                    i4 = indexOf + 2;
                    i5++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        sb.append(str, i4, str.length());
        // Extra arguments are appended in brackets, so formatMessage("x=%s", 1, 2) yields "x=1
        // [2]".
        if (i5 < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i5]);
            for (int i6 = i5 + 1; i6 < objArr.length; i6++) {
                sb.append(", ");
                sb.append(objArr[i6]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static final float toPixels(long j, float f, Density density) {
        long type = TextUnitKt.getType(j);
        // For the 4294967296L unit type, density.toPx is used directly unless the font scale
        // exceeds 1.05.
        if (TextUnitTypes.isType(type, 4294967296L)) {
            if (!(density.getFontScale() > 1.05d)) {
                return density.toPx(j);
            }
            // Above that scale, the result is proportional to f: a value of 14 against toSp(f)
            // with value 16 and f = 32 gives 14 / 16 * 32 = 28.
            return (TextUnitKt.getValue(j) / TextUnitKt.getValue(density.toSp(f))) * f;
        } else if (!TextUnitTypes.isType(type, 8589934592L)) {
            // Any unit type other than the two handled here yields NaN.
            return Float.NaN;
        } else {
            // For the 8589934592L unit type, the value is a multiplier of f, so 1.5 with f = 20
            // gives 30.
            return TextUnitKt.getValue(j) * f;
        }
    }

    public static final void applyColorSpan(Spannable spannable, long j, int i, int i2) {
        // An unspecified color adds no span, which leaves the existing text color in place.
        if (j != Color2.UNSPECIFIED) {
            spannable.setSpan(new ForegroundColorSpan(Alignment.toArgb(j)), i, i2, 33);
        }
    }

    public static final void applyFontSizeSpan(Spannable spannable, long j, Density density, int i, int i2) {
        long type = TextUnitKt.getType(j);
        if (TextUnitTypes.isType(type, 4294967296L)) {
            // The pixel size is rounded to an int, and false tells AbsoluteSizeSpan the size is in
            // pixels, not dips.
            spannable.setSpan(new AbsoluteSizeSpan(LinkPaymentContent.roundToInt(density.toPx(j)), false), i, i2, 33);
        } else if (TextUnitTypes.isType(type, 8589934592L)) {
            // The other handled unit type becomes a relative multiplier of the surrounding size;
            // unit types other than these two add no span.
            spannable.setSpan(new RelativeSizeSpan(TextUnitKt.getValue(j)), i, i2, 33);
        }
    }

    public static final void applyLocaleSpan(Spannable spannable, LocaleList localeList, int i, int i2) {
        LocaleInfo localeInfo;
        // A null locale list adds no span.
        if (localeList != null) {
            Object span;
            // From API 24, LocaleSpan can carry a whole locale list, so the full list is handed to
            // the platform helper.
            if (Build.VERSION.SDK_INT >= 24) {
                span = PlatformLocaleSpans.INSTANCE.createLocaleSpan(localeList);
            } else {
                // Older platforms take only one locale: the list's primary, or the current
                // settings' primary when the list is empty.
                if (localeList.locales.isEmpty()) {
                    localeInfo = LocaleSettings.INSTANCE.getCurrent().getPrimary();
                } else {
                    localeInfo = localeList.getPrimary();
                }
                span = new LocaleSpan(localeInfo.platformLocale.locale);
            }
            spannable.setSpan(span, i, i2, 33);
        }
    }
}
