/*
 * Applies a list of status updates to the PaymentState registered under a request key. On success
 * it may first close the loading step by posting events. It then publishes the updates and clears
 * the loading flag through the record's two wg.P0_2 holders. On failure, the state and the
 * Throwable go to RequestStore.reportFailure.
 */
package payments;

import app.camera.compose.ResultUtils;
import app.owner.PaymentRecord;
import app.owner.PaymentState;

import app.checkout.CheckoutStep;
import app.checkout.CheckoutTimer;

import core.EventChannel;
import core.RequestStore;

import events.ClearEvent;
import events.StatusUpdate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentStatusCoroutine extends SuspendLambda implements Function2 {
    public final RequestStore store;
    public final RequestKey key;
    public final Object result;

    public PaymentStatusCoroutine(RequestStore requestStore, RequestKey requestKey, Object obj, Continuation continuation) {
        super(2, continuation);
        this.store = requestStore;
        this.key = requestKey;
        this.result = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentStatusCoroutine(this.store, this.key, this.result, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PaymentStatusCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        PaymentState paymentState = (PaymentState) this.store.lookup(this.key.id());
        obj = this.result;
        Throwable failure = Uf.i_2.a(obj);
        if (failure == null) {
            List updates = (List) obj;
            if (paymentState != null) {
                boolean loading = paymentState.loading;
                PaymentRecord record = paymentState.record;
                // Runs only while the state is loading. The StatusUpdate carries the purchase id
                // and the value of timer.finish(CheckoutStep.Loading), followed by a
                // ClearEvent(2). Both events are posted before any result changes.
                if (loading) {
                    EventChannel eventChannel = record.events;
                    String purchaseId = record.purchaseId;
                    eventChannel.post(new StatusUpdate(purchaseId, ((CheckoutTimer) eventChannel.timer).finish(CheckoutStep.Loading), 1));
                    EventChannel eventChannel2 = record.events;
                    eventChannel2.post(new ClearEvent(2));
                }
                wg.P0_2 results = record.results;
                Uf.i_2 resultWrapper = new Uf.i_2(updates);
                // The updates are published wrapped in a new Uf.i_2, and loadingState is set to
                // false only after that.
                results.p(null, resultWrapper);
                Boolean bool = Boolean.FALSE;
                wg.P0_2 loadingState = record.loadingState;
                loadingState.p(null, bool);
                return Unit.INSTANCE;
            }
            // A missing state on success changes nothing and returns null instead of Unit.
            return null;
        }
        // The state may be null here; it is passed on exactly as the lookup returned it.
        RequestStore.reportFailure(paymentState, failure);
        return Unit.INSTANCE;
    }
}
