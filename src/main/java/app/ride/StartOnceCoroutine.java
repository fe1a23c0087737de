package app.ride;


import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class StartOnceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RideViewModel2 $viewModel;

    public StartOnceCoroutine(RideViewModel2 rideViewModel, Continuation completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartOnceCoroutine($viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartOnceCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RideViewModel2 viewModel = $viewModel;
        // The flag makes startup launch at most once per view model. Later invocations return
        // without launching.
        // It is launched in viewModelScope, so startup is cancelled when the view model is
        // cleared.
        viewModel.start();
        return Unit.INSTANCE;
    }
}
