package app.camera.compose;

import kotlin.Result;

public abstract class ResultUtils {
    public static final Object wrapFailure(Throwable th) {
        return kotlin.ResultKt.createFailure(th);
    }

    /**
     * Values that are not a failed Result pass through silently, while a failure has its stored
     * exception rethrown unchanged.
     */
    public static final void rethrowFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Same as rethrowFailure, under the name other callers use. */
    public static final void throwOnFailure(Object obj) {
        rethrowFailure(obj);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
