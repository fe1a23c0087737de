/*
 * IllegalArgumentException subtype that carries only a message string.
 */
package app.rules;

public final class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String str) {
        super(str);
    }
}
