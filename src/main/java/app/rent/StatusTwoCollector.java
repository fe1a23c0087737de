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

public final class StatusTwoCollector extends SuspendLambda implements Function1<Object, Object> {
    public final RentMapViewModel viewModel;

    public StatusTwoCollector(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new StatusTwoCollector(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        StatusTwoCollector statusTwoCollector = (StatusTwoCollector) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        statusTwoCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // If the value is already 1 it stays 1, but setValue is still called on every run.
        this.viewModel.selectedDuration.setValue(Integer.valueOf(1));
        return Unit.INSTANCE;
    }
}
