/*
 * Checks the entry registered under a request key and then handles a captured result.
 * Lookups.check receives whatever the store returns for the key's id. A successful result is cast
 * to PaymentResult and gives a null return. A failure is passed to RequestStore.reportFailure with
 * a null target.
 */
package payments;

import app.camera.compose.ResultUtils;
import app.payment.model.PaymentResult;

import checks.Lookups;

import core.RequestStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentSubmitTask extends SuspendLambda implements Function2 {
    public final RequestStore store;
    public final RequestKey key;
    public final Object result;

    public PaymentSubmitTask(RequestStore requestStore, RequestKey requestKey, Object obj, Continuation continuation) {
        super(2, continuation);
        this.store = requestStore;
        this.key = requestKey;
        this.result = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentSubmitTask(this.store, this.key, this.result, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PaymentSubmitTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The check runs before the result is examined, so it applies on both the success and
        // failure branches.
        Lookups.check(this.store.lookup(this.key.id()));
        obj = this.result;
        Throwable failure = Uf.i_2.a(obj);
        if (failure == null) {
            // A success value that is not a PaymentResult fails here with ClassCastException.
            PaymentResult listener = (PaymentResult) obj;
            return null;
        }
        RequestStore.reportFailure(null, failure);
        return Unit.INSTANCE;
    }
}
