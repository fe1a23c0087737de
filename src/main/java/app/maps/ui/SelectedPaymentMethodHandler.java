/*
 * Result handler that stores the payment method delivered by a SelectedPaymentMethodResult into
 * the payment view model's selectedMethodState. create keeps the delivered value in paymentMethod,
 * and invokeSuspend reads it from there.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import tormevan.rider.data.vehicle.SelectedPaymentMethod;

public final class SelectedPaymentMethodHandler extends SuspendLambda implements BinaryFunction {
    /**
     * Set only by create; a value that is not a SelectedPaymentMethod makes the cast throw
     * ClassCastException, while null passes through to the state.
     */
    public Object paymentMethod;
    public final PaymentViewModel viewModel;

    public SelectedPaymentMethodHandler(PaymentViewModel paymentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SelectedPaymentMethodHandler) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // Always reports true to the caller.
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectedPaymentMethodHandler selectedPaymentMethodHandler = new SelectedPaymentMethodHandler(this.viewModel, continuation);
        selectedPaymentMethodHandler.paymentMethod = obj;
        return selectedPaymentMethodHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        SelectedPaymentMethod selectedPaymentMethod = (SelectedPaymentMethod) this.paymentMethod;
        this.viewModel.selectedMethodState.setValue(selectedPaymentMethod);
        return Boolean.TRUE;
    }
}
