/*
 * Holds a lenient message formatter and a colour lookup for composables. formatMessage turns each
 * argument into a string through lenientToString, so an argument whose toString throws becomes a
 * marker instead of failing the call. resolveColor reads a colour resource from the composition's
 * Context.
 */
package app.camera.compose;

import android.content.Context;
import android.os.Build;

import java.util.logging.Level;
import java.util.logging.Logger;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class UiUtils {
    // Fills each "%s" with the next argument in order; arguments left over are appended in brackets.
    public static String formatMessage(String str, Object... objArr) {
        for (int i2 = 0; i2 < objArr.length; i2++) {
            // Arguments are replaced in the passed array itself, so a caller passing an explicit
            // array sees its elements turned into strings.
            objArr[i2] = objArr[i2] == null ? "null" : lenientToString(objArr[i2]);
        }
        // The builder starts with room for about 16 characters per argument. With 3 arguments and
        // a 20-character template it starts at 68.
        StringBuilder sb = new StringBuilder((objArr.length * 16) + str.length());
        int i3 = 0;
        int i4 = 0;
        while (true) {
            int length = objArr.length;
            if (i4 >= length) {
                break;
            }
            // formatMessage("a=%s b=%s", 1) fills the first slot and stops when the arguments run
            // out, giving "a=1 b=%s". formatMessage("x", 1, 2) finds no slot and yields "x [1,
            // 2]".
            int iIndexOf = str.indexOf("%s", i3);
            if (iIndexOf == -1) {
                break;
            }
            sb.append((CharSequence) str, i3, iIndexOf);
            sb.append(objArr[i4]);
            i3 = iIndexOf + 2;
            i4++;
        }
        sb.append((CharSequence) str, i3, str.length());
        if (i4 < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i4]);
            for (int i5 = i4 + 1; i5 < objArr.length; i5++) {
                sb.append(", ");
                sb.append(objArr[i5]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    private static String lenientToString(Object obj) {
        try {
            // obj is never null here because formatMessage turns nulls into "null" first. Only
            // Exception is caught, so an Error still propagates.
            return obj.toString();
        } catch (Exception e) {
            String str = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), (Throwable) e);
            String name = e.getClass().getName();
            StringBuilder sb = new StringBuilder(str.length() + 8 + name.length() + 1);
            sb.append("<");
            sb.append(str);
            sb.append(" threw ");
            sb.append(name);
            sb.append(">");
            return sb.toString();
        }
    }

    public static final long resolveColor(Composer composer, int i) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // From API 23 the theme-aware getColor overload resolves themed colours. Older releases
        // fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            return ColorKt.Color(context.getResources().getColor(i, context.getTheme()));
        }
        return ColorKt.Color(context.getResources().getColor(i));
    }
}
