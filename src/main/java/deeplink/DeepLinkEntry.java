package deeplink;

import android.net.Uri;

/**
 * One deep link a destination accepts: the URI pattern it was declared with (e.g.
 * "android-app://androidx.navigation/zoneInfoRoute"), its action and its MIME type, each null
 * when the link does not name it.
 */
public interface DeepLinkEntry {
    String getUriPattern();

    String getAction();

    String getMimeType();

    /** Whether this link matches the URI given. */
    boolean matches(Uri uri);
}
