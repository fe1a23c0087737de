/*
 * An unchecked Error subclass that carries only a message string.
 */
package app.errors;

public final class AppError extends Error {
    public AppError(String str) {
        super(str);
    }
}
