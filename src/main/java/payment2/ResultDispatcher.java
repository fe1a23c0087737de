/*
 * Maps payment launcher results to the caller's callbacks. The client secret held in shared state
 * decides how a failure is followed up, and the load, result and failure steps run through a
 * dispatch adapter on a main-dispatcher scope.
 */
package payment2;

import com.stripe.android.payments.paymentlauncher.PaymentResult;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.DispatchAdapter;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ResultDispatcher {
    public final Function0 onCancel;
    public final io.sentry.android.core.d_2 sentryHandler;
    public final Function1 onError;
    public final Function0 onSuccess;
    public final MutableState stateHolder;

    public ResultDispatcher(io.sentry.android.core.d_2 sentryHandler, Function1 onError, Function0 onSuccess, Function0 onCancel, MutableState stateHolder) {
        super();
        this.sentryHandler = sentryHandler;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.stateHolder = stateHolder;
    }

    /**
     * Routes a payment launcher result. Failed loads the intent of the stored secret (a bank step
     * of a charge) from the server, or runs onError with no message after a fresh confirm (no
     * secret stored); Canceled runs onCancel, Completed runs onSuccess.
     */
    public final void dispatch(PaymentResult paymentState) {
        String clientSecret;
        String part;
        io.sentry.android.core.d_2 handler;
        Function1 onError;
        CoroutineScope scope;
        clientSecret = (String) this.stateHolder.getValue();
        boolean isClientSecret = paymentState instanceof PaymentResult.Failed;
        final Function0 onSuccess = this.onSuccess;
        if (isClientSecret) {
            // isBlank treats an empty or whitespace-only secret as absent, which sends the failure
            // straight to onError.
            boolean blank = StringsKt.isBlank(clientSecret);
            onError = this.onError;
            if (blank) {
                onError.invoke(null);
            } else {
                // The payment intent id is the part before "_secret".
                part = (String) CollectionsKt.first(StringsKt.split(clientSecret, new String[]{"_secret"}, false, 0));
                final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                // Each failure creates its own main-dispatcher scope, and this object keeps no
                // reference to it.
                scope = CoroutineScopeKt.CoroutineScope(dispatcher);
                handler = this.sentryHandler;
                final LoadPaymentIntent loadTask = new LoadPaymentIntent(handler, part, null);
                final PaymentIntentResultHandler resultTask = new PaymentIntentResultHandler(onSuccess, onError, null);
                final ThrowableCallbackInvoker failureTask = new ThrowableCallbackInvoker(onSuccess, null);
                // The adapter receives the three steps in load, result, failure order.
                DispatchAdapter.launchWithDefaults((DispatchAdapter) handler.c, scope, null, loadTask, resultTask, failureTask, null, 34);
            }
        } else {
            // Any result other than Failed, Canceled or Completed runs no callback.
            if (paymentState instanceof PaymentResult.Canceled) {
                this.onCancel.invoke();
            } else {
                if (paymentState instanceof PaymentResult.Completed) {
                    onSuccess.invoke();
                }
            }
        }
    }
}
