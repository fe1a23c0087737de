/*
 * Callback that yields an int each time get is called.
 */
package app.camera.compose;

public interface IntSupplier {
    int get();
}
