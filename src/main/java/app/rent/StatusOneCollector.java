/*
 * Coroutine body that sets the view model's selectedDuration to 1. invoke takes only a
 * continuation, builds a fresh instance and runs it at once, returning Unit.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class StatusOneCollector extends SuspendLambda implements Function1<Object, Object> {
    public final RentMapViewModel viewModel;

    public StatusOneCollector(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new StatusOneCollector(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        StatusOneCollector statusOneCollector = (StatusOneCollector) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        statusOneCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // Each run overwrites the current value, so after it runs the value is 1 whatever it was
        // before.
        this.viewModel.selectedDuration.setValue(Integer.valueOf(1));
        return Unit.INSTANCE;
    }
}
