/*
 * Handler for PaymentMethodEvent values. On each invoke, create stores the event on a fresh copy,
 * and invokeSuspend sends the navigator a payment-method command built from the event's
 * controlFlow, then returns true. NavigateToPaymentContinuation registers it for add-payment-card
 * results.
 */
package app.map;

import app.camera.compose.PaymentMethodRoutes;
import app.camera.compose.ResultUtils;

import app.navigation3.NavigationChannel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

import kotlin.Unit;

import paymentevents.PaymentMethodEvent;

import kotlin.coroutines.Continuation;

// Suspend lambda capturing [viewModel].
public final class OpenPaymentMethodContinuation extends SuspendLambda
        implements BinaryFunction {
    /**
     * The PaymentMethodEvent passed to invoke, set only by create.
     */
    public Object event;
    public final RideHomeViewModel viewModel;

    public OpenPaymentMethodContinuation(RideHomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        OpenPaymentMethodContinuation continuation = new OpenPaymentMethodContinuation(viewModel, completion);
        continuation.event = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        OpenPaymentMethodContinuation continuation = (OpenPaymentMethodContinuation) create((PaymentMethodEvent) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        PaymentMethodEvent methodEvent = (PaymentMethodEvent) event;
        RideHomeViewModel vm = viewModel;
        NavigationChannel navigationChannel = vm.navigator;
        // A null event fails here with a NullPointerException, and nothing is sent.
        String controlFlow = methodEvent.controlFlow;
        // Opens the payment method screen for the flow named in the event, with a close button,
        // closing again after a success.
        navigationChannel.send(PaymentMethodRoutes.defaultCommand(new PaymentMethodArgs(controlFlow, null, true, true, false)));
        // The handler yields true after sending; the send call comes first, so true is returned
        // only if it does not throw.
        return Boolean.TRUE;
    }
}
