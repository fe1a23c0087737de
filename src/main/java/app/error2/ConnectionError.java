/*
 * Error type whose code is always "connectionError"; callers supply only a message and a cause,
 * and the remaining base-class constructor arguments are fixed here.
 */
package app.error2;

public final class ConnectionError extends FlowActionSource {
    public static final int kind = 0;

    public ConnectionError(String message, Throwable cause) {
        super(0, 7, null, message, cause, null);
    }

    @Override
    public final String getErrorCode() {
        return "connectionError";
    }
}
