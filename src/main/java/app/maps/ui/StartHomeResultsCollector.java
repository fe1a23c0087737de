/*
 * Coroutine body that starts HomeResultsCollector as a separate job. It wraps its own coroutine
 * context in a CoroutineScope and launches the collector there, so when that context holds a Job
 * the collector becomes its child and is cancelled with it.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartHomeResultsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiMapViewModel viewModel;

    public StartHomeResultsCollector(TaxiMapViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartHomeResultsCollector startHomeResultsCollector = (StartHomeResultsCollector) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startHomeResultsCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver from invoke is ignored; the scope comes from getContext() instead.
        return new StartHomeResultsCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // Returns right after launch; the collector registers its listeners on its own.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(getContext()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeResultsCollector(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
