package app.rent;

import app.camera.compose.ResultUtils;

import app.coroutines.Continuation;

import app.coroutines.internal.SuspendLambda;

import app.functional.BinaryFunction;

import app.async.CoroutineBuilders;

import app.flow.FlowCollector;

import app.core.Unit;

/**
 * Starts navigation result observation in a new scope built from this coroutine's context.
 */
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
        // The launched job is not tied to this collector's lifetime.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(getContext()), null, 0, new ObserveNavigationResults(this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
