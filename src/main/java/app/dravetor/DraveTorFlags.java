/*
 * Creates, once at class load, a shared T0.a_2 state from a ScaffoldPreview.
 */
package app.dravetor;

public abstract class DraveTorFlags {
  public static final T0.a_2 state;

  static {
    ScaffoldPreview preview = new ScaffoldPreview();
    state = new T0.a_2(preview, false, 6128510);
  }
}
