/*
 * Coroutine body that routes SelectedPaymentMethodResult values from the homeRoute back stack
 * entry to a SelectedPaymentMethodHandler for a payment view model. The receiver scope is saved by
 * create and handed, with the entry's SavedStateHandle and the result type, to
 * ThrowableUtils.launchInScope.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;
import app.ui.selectors.HomeResultType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PaymentMethodResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver of the current run; invokeSuspend casts it to CoroutineScope, so any other receiver
     * throws ClassCastException.
     */
    public Object scope;
    public final PaymentViewModel viewModel;

    public PaymentMethodResultCollector(PaymentViewModel paymentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentMethodResultCollector paymentMethodResultCollector = (PaymentMethodResultCollector) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        paymentMethodResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentMethodResultCollector paymentMethodResultCollector = new PaymentMethodResultCollector(this.viewModel, continuation);
        paymentMethodResultCollector.scope = obj;
        return paymentMethodResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PaymentViewModel paymentViewModel = this.viewModel;
        // Only the payment result is watched here; ride results go through HomeResultsCollector on
        // the same homeRoute entry.
        ThrowableUtils.launchInScope(paymentViewModel.navigator.getBackStackEntry("homeRoute"), HomeResultType.SelectedPaymentMethodResult, coroutineScope, new SelectedPaymentMethodHandler(paymentViewModel, null));
        return Unit.INSTANCE;
    }
}
