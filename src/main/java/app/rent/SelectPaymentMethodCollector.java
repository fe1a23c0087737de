/*
 * Coroutine body that stores a payment method chosen on another screen into the rent map view
 * model. invoke builds a fresh instance holding the method, runs invokeSuspend immediately and
 * returns TRUE.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import tormevan.rider.data.vehicle.SelectedPaymentMethod;

import kotlin.Unit;

public final class SelectPaymentMethodCollector extends SuspendLambda implements BinaryFunction {
    public Object value;
    public final RentMapViewModel viewModel;

    public SelectPaymentMethodCollector(RentMapViewModel rentMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = rentMapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectPaymentMethodCollector selectPaymentMethodCollector = new SelectPaymentMethodCollector(this.viewModel, continuation);
        selectPaymentMethodCollector.value = obj;
        return selectPaymentMethodCollector;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        ((SelectPaymentMethodCollector) create((SelectedPaymentMethod) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        SelectedPaymentMethod selectedPaymentMethod = (SelectedPaymentMethod) this.value;
        // The method is written to errorState, which ApplyModelDetails also fills from model
        // details, so whichever runs last decides the value.
        this.viewModel.errorState.setValue(selectedPaymentMethod);
        return Boolean.TRUE;
    }
}
