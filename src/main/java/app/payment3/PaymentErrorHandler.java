/*
 * Suspend lambda run on an error: it rethrows a failed resume result, clears the view model's
 * snapshot state, and returns false.
 */
package app.payment3;

import app.payment3.PaymentMethodViewModel.PaymentMethodTypes;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.camera.compose.ResultUtils;

public final class PaymentErrorHandler extends SuspendLambda implements BinaryFunction {
    public final PaymentMethodViewModel viewModel;

    public PaymentErrorHandler(PaymentMethodViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The error value is dropped, so the Throwable passed to invoke never reaches
        // invokeSuspend.
        return new PaymentErrorHandler(viewModel, continuation);
    }

    @Override
    public Object invoke(Object error, Object continuation) {
        return ((PaymentErrorHandler) create((Throwable) error, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);

        PaymentMethodTypes types = PaymentMethodViewModel.paymentMethodTypes;
        viewModel.resetSnapshotState();
        // Returns Boolean false after the reset, so the caller gets false for every error that
        // reaches this point.
        return false;
    }
}
