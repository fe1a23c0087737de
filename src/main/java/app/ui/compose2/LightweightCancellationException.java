/*
 * A cancellation exception that records no stack trace: fillInStackTrace sets an empty trace and
 * returns itself, so creating one skips walking the stack.
 */
package app.ui.compose2;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
