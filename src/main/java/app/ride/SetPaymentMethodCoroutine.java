/*
 * Coroutine body that stores the incoming SelectedPaymentMethod in the view model's shareError
 * holder and returns true. create copies the argument into a fresh instance, and invoke runs that
 * instance right away.
 */
package app.ride;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.rider.data.vehicle.SelectedPaymentMethod;

/**
 * Forwards the chosen payment method to the view model's payment method holder, without checking
 * it.
 */
public final class SetPaymentMethodCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RideViewModel2 $viewModel;
    /**
     * Holds the SelectedPaymentMethod; create assigns it before invokeSuspend casts it.
     */
    public Object input;

    public SetPaymentMethodCoroutine(RideViewModel2 rideViewModel, Continuation completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        SetPaymentMethodCoroutine setPaymentMethodCoroutine = new SetPaymentMethodCoroutine($viewModel, completion);
        setPaymentMethodCoroutine.input = input;
        return setPaymentMethodCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast here, so a first argument that is not a SelectedPaymentMethod
        // fails with ClassCastException before the body runs.
        return ((SetPaymentMethodCoroutine) create((SelectedPaymentMethod) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SelectedPaymentMethod selectedMethod = (SelectedPaymentMethod) input;
        $viewModel.shareError.setValue(selectedMethod);
        return Boolean.TRUE;
    }
}
