/*
 * Builds navigation route strings and readable names for integer ids, and leaves deep-link
 * matching to subclasses.
 */
package app.camera.compose;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import deeplink.DeepLinkEntry;
import deeplink.DeepLinkMatcher;

public abstract class DeepLinkUtils implements DeepLinkMatcher {

    /**
     * Null gives an empty string rather than a bare prefix; any other value is appended as is.
     */
    public static String createRoute(String str) {
        if (str != null) {
            return "android-app://androidx.navigation/".concat(str);
        }
        return "";
    }

    public static String getDisplayName(Context context, int i) {
        // Values up to 0x00FFFFFF cannot be resource ids, so they are shown as plain numbers.
        if (i <= 16777215) {
            return String.valueOf(i);
        }
        // An id above the threshold that matches no resource falls back to its decimal number
        // instead of throwing.
        try {
            return context.getResources().getResourceName(i);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(i);
        }
    }

    public abstract int match(List list, DeepLinkEntry entry);
}
