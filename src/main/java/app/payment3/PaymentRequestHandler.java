/*
 * Suspend lambda that handles a payment request response. A null or empty message opens the
 * payment page through the view model's launcher and then resets snapshot state; otherwise the
 * view model navigates using the message.
 */
package app.payment3;

import app.payment3.PaymentMethodViewModel.PaymentMethodTypes;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.camera.compose.ResultUtils;

import io.sentry.internal.debugmeta.PaymentPageLauncher;

import tormevan.rider.data.payment.custombaseurl.PaymentRequestResponse;

public final class PaymentRequestHandler extends SuspendLambda implements BinaryFunction {
    public final PaymentMethodViewModel viewModel;
    public final String argument;
    /**
     * Holds the response passed to invoke, so invokeSuspend can read it; it is separate from
     * invokeSuspend's own result parameter.
     */
    public Object result;

    public PaymentRequestHandler(PaymentMethodViewModel viewModel, String argument,
                                 Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        PaymentRequestHandler handler = new PaymentRequestHandler(viewModel, argument, continuation);
        // Unlike the other lambdas here, create keeps the incoming value, because the body needs
        // the response.
        handler.result = value;
        return handler;
    }

    @Override
    public Object invoke(Object response, Object continuation) {
        return ((PaymentRequestHandler) create((PaymentRequestResponse) response, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);

        PaymentRequestResponse response = (PaymentRequestResponse) this.result;
        PaymentMethodViewModel vm = viewModel;

        // Example: a message of "" or null takes the payment page path, while a message such as
        // "x" is passed to navigateAfterPayment.
        if (response.getMessage() == null || response.getMessage().length() == 0) {
            PaymentPageLauncher debugMeta = vm.debugMeta;
            String url = response.getPaymentPageUrl();
            // The fallback route is set only when the args ask for a popup after success or the
            // view model has a preselected amount; otherwise null is passed.
            String fallback = (vm.getArgs().getAfterSuccessPopUp() || vm.getHasPreselectedAmount())
                    ? "paymentMethodRoute/{argumentPlaceholder}"
                    : null;
            debugMeta.r(url, argument, fallback, response.getExternalBrowserFlow());
            // Snapshot state is reset only after the page launch call, and only on the payment
            // page path.
            vm.resetSnapshotState();
        } else {
            PaymentMethodTypes types = PaymentMethodViewModel.paymentMethodTypes;
            vm.navigateAfterPayment(response.getMessage());
        }

        return Unit.INSTANCE;
    }
}
