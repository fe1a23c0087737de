/*
 * Holds ZERO, which the static initializer sets to 0.
 */
package app.camera.compose;

public abstract class IntConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        IntConstants.class.getClassLoader();
    }
}
