/*
 * Callback pair reporting either a saved image result or an image capture error.
 */
package app.dispatch3;

public interface ImageSaveCallback {
    void onImageSaved(SavedImageResult result);
    void onError(ImageCaptureError error);
}
