/*
 * Creates, once at class load, a shared T0.a_2 state from a DraveTorPreview.
 */
package app.dravetor;

public abstract class DraveTorStatus {
  public static final T0.a_2 state;

  static {
    DraveTorPreview preview = new DraveTorPreview();
    state = new T0.a_2(preview, false, -1384872239);
  }
}
