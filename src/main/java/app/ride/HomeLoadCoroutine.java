/*
 * Coroutine body that sets the view model's isSharing flag to false and returns TRUE.
 */
package app.ride;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs when the reservation was canceled and clears the sharing flag.
 */
public final class HomeLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RideViewModel2 viewModel;

    public HomeLoadCoroutine(RideViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object flag, Continuation continuation) {
        // The incoming value is not stored, so the result never depends on what invoke receives.
        return new HomeLoadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object flag1, Object continuation) {
        return ((HomeLoadCoroutine) create(flag1, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableStateFlow flow = viewModel.isSharing;
        Boolean value = Boolean.FALSE;
        flow.getClass();
        // Setting false when the flow already holds false leaves the StateFlow unchanged, since
        // StateFlow ignores equal values.
        flow.setValue(value);
        return Boolean.TRUE;
    }
}
