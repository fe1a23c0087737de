package app.dispatch3;

import android.net.Uri;

/**
 * Where a captured image was saved; null when it was written to a stream instead of a file.
 */
public final class SavedImageResult {
    public final Uri savedUri;

    public SavedImageResult(Uri savedUri) {
        this.savedUri = savedUri;
    }
}
