/*
 * Abstract base joining U6.c_2 with RemoteServiceInterface, with a zero flags constant.
 */
package app.ui2;

public abstract class ServiceBase extends U6.c_2 implements RemoteServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
