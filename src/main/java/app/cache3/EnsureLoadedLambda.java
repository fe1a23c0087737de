/*
 * Suspend lambda with two parameters that makes sure a Fetcher has data: when the fetcher's cache
 * flow holds null, it asks the fetcher to refresh its timestamp. invoke builds a fresh copy
 * through create and runs it straight away with Unit, and always returns Unit.
 */
package app.cache3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import app.functional.BinaryFunction;
import app.camera.compose.ResultUtils;

public final class EnsureLoadedLambda extends SuspendLambda implements BinaryFunction {
    public final Fetcher viewModel;

    public EnsureLoadedLambda(Fetcher viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Fetcher fetcher = this.viewModel;
        EnsureLoadedLambda lambda = new EnsureLoadedLambda(fetcher, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // The collector argument is only cast; create ignores it, and the copy carries only the
        // fetcher.
        EnsureLoadedLambda lambda = (EnsureLoadedLambda) this.create((FlowCollector) collector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // If the incoming outcome is a failure result, it is thrown here and the cache is not
        // checked.
        ResultUtils.rethrowFailure(outcome);
        Fetcher fetcher = this.viewModel;
        Object cached = fetcher.cacheFlow.getValue();
        // Only an empty cache triggers the refresh; any non-null value leaves the fetcher
        // untouched.
        if (cached == null) {
            fetcher.refreshTimestamp();
        }

        return Unit.INSTANCE;
    }
}
