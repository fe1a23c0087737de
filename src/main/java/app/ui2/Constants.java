/*
 * Holds one integer constant, DEFAULT_FLAGS, set to zero.
 */
package app.ui2;

public abstract class Constants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Constants.class.getClassLoader();
    }
}
