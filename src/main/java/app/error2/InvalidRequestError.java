/*
 * Request error whose code is always "invalidRequestError"; the constructor resolves masked
 * defaults before handing five values to the base class.
 */
package app.error2;

import apierrors.ErrorDetails;

public final class InvalidRequestError extends FlowActionSource {
    // Bits of defaultsMask select the default value of the matching argument.
    public InvalidRequestError(int status, int defaultsMask, String info, String message, Throwable cause, ErrorDetails errorDetails) {
        // Worked case: mask 8 with errorDetails whose message is "bad" passes "bad" as the
        // message; mask 9 also nulls errorDetails, so the message becomes null; mask 4 passes
        // status 0.
        super((defaultsMask & 1) != 0 ? null : errorDetails, (defaultsMask & 2) != 0 ? null : info, (defaultsMask & 4) != 0 ? 0 : status, (defaultsMask & 16) != 0 ? null : cause, (defaultsMask & 8) != 0 ? ((defaultsMask & 1) != 0 ? null : errorDetails) != null ? ((defaultsMask & 1) != 0 ? null : errorDetails).message : null : message);
    }

    @Override
    public final String getErrorCode() {
        return "invalidRequestError";
    }
}
