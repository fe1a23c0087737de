package app.camera.compose;

import app.lazy.LazyFailure;

public abstract class ResultUtils {
    public static final LazyFailure wrapFailure(Throwable th) {
        return new LazyFailure(th);
    }

    /**
     * Values that are not LazyFailure pass through silently, while a LazyFailure has its stored
     * exception rethrown unchanged.
     */
    public static final void rethrowFailure(Object obj) {
        try {
            if (obj instanceof LazyFailure) {
                throw ((LazyFailure) obj).exception;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
