/*
 * Suspend lambda that reads the current payment methods response from a Compose State and, when
 * one is present, passes the response's selected payment method to the callback wrapped in a
 * SelectedMethodLoadedAction.
 */
package app.payment3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import coroutines.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.map.NavGraphRegistrar;
import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import tormevan.rider.data.payment.PaymentMethodsResponse;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentMethodsCollector extends SuspendLambda implements BinaryFunction {
    public final Function1 callback;
    public final State paymentMethods;

    /**
     * The callback arrives as a NavGraphRegistrar but is stored as a Function1; create casts it
     * back when building a copy.
     */
    public PaymentMethodsCollector(NavGraphRegistrar callback, MutableState paymentMethods,
                                   Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.paymentMethods = paymentMethods;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the copy reuses the same callback and state.
        return new PaymentMethodsCollector(
                (NavGraphRegistrar) callback,
                (MutableState) paymentMethods,
                continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((PaymentMethodsCollector) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);

        State state = paymentMethods;
        // With a null response the callback is never called; otherwise it gets an action built
        // from the same state's current value.
        if (((PaymentMethodsResponse) state.getValue()) != null) {
            callback.invoke(
                    new SelectedMethodLoadedAction(
                            ((PaymentMethodsResponse) state.getValue()).getSelectedPaymentMethod())
            );
        }

        // Returns Unit whether or not the callback was called.
        return Unit.INSTANCE;
    }
}
