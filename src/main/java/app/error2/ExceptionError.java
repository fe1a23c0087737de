/*
 * Wraps a thrown cause as an error, reusing the cause's message and reporting errorType as the
 * error code, or "unknown" when errorType is null.
 */
package app.error2;

public final class ExceptionError extends FlowActionSource {
    public final String errorType;

    public ExceptionError(String errorType, Throwable cause) {
        // cause must be non-null, because its message is read while building the base object.
        super(0, 7, null, cause.getMessage(), cause, null);
        this.errorType = errorType;
    }

    @Override
    public final String getErrorCode() {
        String errorType = this.errorType;
        if (errorType == null) {
            return "unknown";
        }
        return errorType;
    }
}
