/*
 * Two-argument suspend lambda whose value is typed Void. Running it either rethrows a failed
 * result or throws an Exception with the message reloadZones, so no call returns normally.
 * sneakyThrow lets that checked Exception leave invokeSuspend without a throws clause.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReloadZonesCoroutine extends SuspendLambda implements BinaryFunction {
    public ReloadZonesCoroutine(final int arity, final Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(final Object value, final Continuation completion) {
        // The incoming value is not kept; each call gets a fresh instance with arity 2.
        return new ReloadZonesCoroutine(2, completion);
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return ((ReloadZonesCoroutine) this.create((Void) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        try {
            ResultUtils.rethrowFailure(result);
            throw new Exception("reloadZones");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }
}
