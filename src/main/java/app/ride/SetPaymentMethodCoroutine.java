package app.ride;

import checks.ResultChecks;

import common.UnitValue;

import continuation.ContinuationHandle;

import coroutine.SuspendTask;

import functions.Function2;

import tormevan.rider.data.vehicle.SelectedPaymentMethod;

/**
 * Forwards the chosen payment method to the view model's paymentMethod holder, without checking
 * it.
 */
public final class SetPaymentMethodCoroutine extends SuspendTask implements Function2 {
    public final RideViewModel2 $viewModel;
    public Object input;

    public SetPaymentMethodCoroutine(RideViewModel2 rideViewModel, ContinuationHandle completion) {
        super(2, completion);
        $viewModel = rideViewModel;
    }

    @Override
    public final ContinuationHandle create(Object input, ContinuationHandle completion) {
        SetPaymentMethodCoroutine setPaymentMethodCoroutine = new SetPaymentMethodCoroutine($viewModel, completion);
        setPaymentMethodCoroutine.input = input;
        return setPaymentMethodCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetPaymentMethodCoroutine) create((SelectedPaymentMethod) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        SelectedPaymentMethod selectedMethod = (SelectedPaymentMethod) input;
        // Posts the method as given and always reports TRUE.
        $viewModel.paymentMethod.post(selectedMethod);
        return Boolean.TRUE;
    }
}
