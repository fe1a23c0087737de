package app.dispatch3;

/**
 * Taking or saving a picture failed; the message says which step, the cause is the underlying
 * error when there is one.
 */
public class ImageCaptureError extends Exception {
    public ImageCaptureError(String message, Throwable cause) {
        super(message, cause);
    }
}
