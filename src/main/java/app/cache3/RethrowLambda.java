/*
 * Suspend lambda with two parameters that always ends by throwing: create stores the given
 * Throwable on a new copy, and invokeSuspend throws either a failure outcome or that stored error,
 * unchanged.
 */
package app.cache3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.camera.compose.ResultUtils;

public final class RethrowLambda extends SuspendLambda implements BinaryFunction {
    public Object error;

    public RethrowLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object error, Continuation continuation) {
        RethrowLambda lambda = new RethrowLambda(2, continuation);
        lambda.error = error;
        return (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object error, Object continuation) {
        // invokeSuspend on the copy throws in every case, so invoke never returns normally.
        Object lambda = this.create((Throwable) error, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ((RethrowLambda) lambda).invokeSuspend(unit);
        throw null;
    }

    // Throws the stored error as it is, without wrapping it.
    @Override
    public final Object invokeSuspend(Object outcome) {
        try {
            ResultUtils.rethrowFailure(outcome);
            // A failure outcome is thrown first by rethrowFailure; otherwise the stored error is
            // thrown, and a null error makes this a NullPointerException.
            throw (Throwable) this.error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause; the
     * RuntimeException return type only lets callers write throw, since the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
