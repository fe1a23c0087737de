/*
 * API error carrying a numeric kind that getErrorCode turns into a code string. Each constructor
 * fixes kind: the five-argument form sets 3, the seven-argument form takes it from the caller, and
 * the masked six-argument form sets 0.
 */
package app.error2;

import apierrors.ErrorDetails;

public final class TypedApiError extends FlowActionSource {
    public final int kind;

    public TypedApiError(ErrorDetails errorDetails, String info, int status, Throwable cause, String message) {
        super(errorDetails, info, status, cause, message);
        this.kind = 3;
    }

    public TypedApiError(ErrorDetails errorDetails, String info, int status, Throwable cause, String message, int defaultsMask, int kind) {
        // Reorders the arguments into the base's six-argument form and passes defaultsMask through
        // unchanged.
        super(status, defaultsMask, info, message, cause, errorDetails);
        this.kind = kind;
    }

    // Bits of defaultsMask select the default value of the matching argument.
    public TypedApiError(int status, int defaultsMask, String info, String message, Throwable cause, ErrorDetails errorDetails) {
        super((defaultsMask & 1) != 0 ? null : errorDetails, (defaultsMask & 2) != 0 ? null : info, (defaultsMask & 4) != 0 ? 0 : status, (defaultsMask & 16) != 0 ? null : cause, (defaultsMask & 8) != 0 ? ((defaultsMask & 1) != 0 ? null : errorDetails) != null ? ((defaultsMask & 1) != 0 ? null : errorDetails).message : null : message);
        this.kind = 0;
    }

    @Override
    public final String getErrorCode() {
        int kind = this.kind;
        // Mapping: 0 gives apiError, 1 authError, 2 permissionError and 3 rateLimitError; any
        // other value, such as 4 or -1, gives cardError.
        if (kind == 0) {
            return "apiError";
        }
        if (kind != 1) {
            if (kind != 2) {
                return kind != 3 ? "cardError" : "rateLimitError";
            }
            return "permissionError";
        }
        return "authError";
    }
}
