/*
 * Validation failure whose error code is the supplied code, or "unknown" when code is null; the
 * message is also kept in its own field.
 */
package app.error2;

public final class ValidationError extends FlowActionSource {
    public final String code;
    public final String message;

    public ValidationError(String message, String code) {
        super(0, 15, null, message, null, null);
        this.message = message;
        this.code = code;
    }

    @Override
    public final String getErrorCode() {
        String code = this.code;
        if (code == null) {
            return "unknown";
        }
        return code;
    }
}
