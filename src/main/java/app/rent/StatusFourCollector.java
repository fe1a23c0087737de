/*
 * Coroutine body that sets the view model's selectedDuration to 2. invoke takes only a
 * continuation, builds a fresh instance and runs it at once, returning Unit.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class StatusFourCollector extends SuspendLambda implements Function1<Object, Object> {
    public final RentMapViewModel viewModel;

    public StatusFourCollector(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new StatusFourCollector(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        StatusFourCollector statusFourCollector = (StatusFourCollector) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        statusFourCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // This collector is the only one that writes 2; StatusOneCollector, StatusTwoCollector and
        // StatusThreeCollector write 1 instead.
        this.viewModel.selectedDuration.setValue(Integer.valueOf(2));
        return Unit.INSTANCE;
    }
}
