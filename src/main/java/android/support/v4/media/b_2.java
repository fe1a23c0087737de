/*
 * Static helpers for a MediaDescription's media URI: one reads it, the other sets one on a builder
 * through MediaBuilderHelper.
 */
package android.support.v4.media;

import mediacompat.MediaBuilderHelper;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class b_2 {
    public static Uri a(MediaDescription description) {
        return description.getMediaUri();
    }

    public static void b(MediaDescription.Builder builder, Uri uri) {
        MediaBuilderHelper.setMediaUri(builder, uri);
    }
}
