package camera;

public final class CameraException extends Exception {

  /**
   * @param message Description of the error that occurred
   */
  public CameraException(String message) {
    // Only a message is kept; no cause is attached.
    super(message);
  }
}
