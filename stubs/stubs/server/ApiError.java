package stubs.server;

import java.util.Map;

/**
 * An error answer of the stand-in server: a status and a JSON body. The app reads the body of a
 * 400 as its ErrorResponse ("code", "message", ...) or as the endpoint's own error type; 401 makes
 * it drop the session.
 */
public final class ApiError extends RuntimeException {
    public final int status;
    public final Map<String, Object> body;

    public ApiError(int status, Map<String, Object> body) {
        super(status + " " + body);
        this.status = status;
        this.body = body;
    }

    /** An error with the ErrorResponse fields "code" and "message". */
    public static ApiError of(int status, String code, String message) {
        return new ApiError(status, Json.object("code", code, "message", message));
    }

    /** A 400 answer whose body is the given JSON object. */
    public static ApiError badRequest(Map<String, Object> body) {
        return new ApiError(400, body);
    }

    public static ApiError unauthorized(String message) {
        return of(401, "unauthorized", message);
    }
}
