package payment2;

import collections.CollectionUtils;
import concurrent.CoroutineBuilders;
import concurrent.Dispatchers;
import app.DispatchAdapter;
import dispatchers.MainDispatcher;
import app.functional.NullaryFunction;
import handlers.ThreadLocalContext;
import coroutines.threadlocal.TaxiTabEvent;
import internals.ThreadLocals;
import kotlin.jvm.functions.Function1;
import app.navigation.NavigationActions;
import parse.SplitUtils;
import parse.StringChecks;
import app.pricing.ActionHandler;
import runtime.MutableState;
import states.CancelState;
import states.ClientSecretState;
import states.PaymentState;
import states.SuccessState;

public final class ResultDispatcher {
    public final NullaryFunction onCancel;
    public final io.sentry.android.core.d_2 sentryHandler;
    public final Function1 onError;
    public final NullaryFunction onSuccess;
    public final MutableState stateHolder;

    public ResultDispatcher(io.sentry.android.core.d_2 sentryHandler, ActionHandler onError, NavigationActions onSuccess, NavigationActions onCancel, MutableState stateHolder) {
        super();
        this.sentryHandler = sentryHandler;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.stateHolder = stateHolder;
    }

    /**
     * Routes a payment state. ClientSecretState loads the intent for the stored secret,
     * CancelState runs onCancel, SuccessState runs onSuccess, and any other state does nothing.
     */
    public final void dispatch(PaymentState paymentState) {
        String clientSecret;
        String part;
        io.sentry.android.core.d_2 handler;
        Function1 onError;
        TaxiTabEvent scope;
        clientSecret = (String) this.stateHolder.getValue();
        boolean isClientSecret = paymentState instanceof ClientSecretState;
        final NullaryFunction onSuccess = this.onSuccess;
        if (isClientSecret) {
            boolean blank = StringChecks.isBlank(clientSecret);
            onError = this.onError;
            if (blank) {
                // A blank client secret calls onError with null and starts no load.
                onError.invoke(null);
            } else {
                // The payment intent id is the part before "_secret".
                part = (String) CollectionUtils.first(SplitUtils.split(clientSecret, new String[]{"_secret"}, 0, 6));
                final MainDispatcher dispatcher = Dispatchers.Main;
                scope = CoroutineBuilders.scopeOf(((ThreadLocalContext) ThreadLocals.dispatcher).context);
                handler = this.sentryHandler;
                // For example, a secret "pi_1_secret_x" gives part "pi_1".
                final LoadPaymentIntent loadTask = new LoadPaymentIntent(handler, part, null);
                final PaymentIntentResultHandler resultTask = new PaymentIntentResultHandler(onSuccess, onError, null);
                final ThrowableCallbackInvoker failureTask = new ThrowableCallbackInvoker(onSuccess, null);
                // Launches the load, result and failure steps on the context dispatcher's scope;
                // dispatch does not wait for them.
                DispatchAdapter.launchWithDefaults((DispatchAdapter) handler.c, scope, null, loadTask, resultTask, failureTask, null, 34);
            }
        } else {
            if (paymentState instanceof CancelState) {
                this.onCancel.invoke();
            } else {
                if (paymentState instanceof SuccessState) {
                    onSuccess.invoke();
                }
            }
        }
    }
}
