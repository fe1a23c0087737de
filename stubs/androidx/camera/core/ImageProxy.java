package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * Stand-in for the camera library's ImageProxy (the library is not available in this build): one
 * camera frame, with the members the app's code uses.
 */
public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    /** The frame as a bitmap. */
    Bitmap toBitmap();

    /** Gives the frame back to the camera; it must not be used after this. */
    @Override
    void close();
}
