/*
 * Unchecked exception for encoding failures, so callers need not declare it; the second
 * constructor also keeps the underlying cause.
 */
package encoding;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
