/*
 * Coroutine body that, when run, starts the navigation result observers for the rent map view
 * model. invoke ignores its FlowCollector argument, builds a fresh instance and runs it
 * immediately.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class ObserveMapStateCollector extends SuspendLambda implements BinaryFunction {
    public final RentMapViewModel viewModel;

    public ObserveMapStateCollector(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveMapStateCollector(this.viewModel, continuation);
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ObserveMapStateCollector observeMapStateCollector = (ObserveMapStateCollector) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeMapStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // A new scope is built from this coroutine's own context, so the launched
        // ObserveNavigationResults job becomes a child of that context's job if there is one.
        // launch returns at once, and this body does not wait for the observers.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(getContext()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveNavigationResults(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
