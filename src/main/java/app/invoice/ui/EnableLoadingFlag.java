/*
 * A one-argument suspend block that hands TRUE to the view model's loadingFlow.
 * RideHistoryDetailsViewModel passes it as the first step of the invoice download, and that call's
 * closing lambda hands FALSE back.
 */
package app.invoice.ui;

import kotlin.Unit;

import app.camera.compose.I2_2;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

public final class EnableLoadingFlag extends SuspendLambda implements Function1<Object, Object> {
    public final RideHistoryDetailsViewModel viewModel;

    public EnableLoadingFlag(RideHistoryDetailsViewModel rideHistoryDetailsViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = rideHistoryDetailsViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each run gets a fresh copy that carries only the view model.
        return new EnableLoadingFlag(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is used only as the continuation; a new copy is created and run with Unit.
        return ((EnableLoadingFlag) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        this.viewModel.loadingFlow.p(null, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
