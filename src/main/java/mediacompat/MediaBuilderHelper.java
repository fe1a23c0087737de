package mediacompat;

import android.media.MediaDescription;
import android.net.Uri;

/** Sets fields of a MediaDescription.Builder for the compat layer. */
public final class MediaBuilderHelper {
    private MediaBuilderHelper() {
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
