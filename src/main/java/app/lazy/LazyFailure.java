package app.lazy;

import java.io.Serializable;

/**
 * A failed outcome held as a value: the exception that ResultUtils.rethrowFailure throws again.
 */
public final class LazyFailure implements Serializable {
    public final Throwable exception;

    public LazyFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LazyFailure && exception.equals(((LazyFailure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
