/*
 * Runs on a coroutine and hands a captured result to the AlertCallback stored under a request key.
 * RequestStore.lookup supplies the callback. When Uf.i_2.a gives no Throwable, the result is cast
 * to AlertData and passed to onResult. When it gives one, RequestStore.reportFailure receives the
 * callback and that Throwable.
 */
package payments;

import app.camera.compose.ResultUtils;
import app.payment.model.AlertData;

import core.RequestStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResultDeliveryCoroutine extends SuspendLambda implements Function2 {
    public final RequestStore store;
    public final RequestKey key;
    /**
     * Fixed in the constructor and passed on by create, so each derived instance delivers this
     * same object.
     */
    public final Object result;

    public ResultDeliveryCoroutine(RequestStore requestStore, RequestKey requestKey, Object obj, Continuation continuation) {
        super(2, continuation);
        this.store = requestStore;
        this.key = requestKey;
        this.result = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResultDeliveryCoroutine(this.store, this.key, this.result, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResultDeliveryCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        AlertCallback callback = (AlertCallback) this.store.lookup(this.key.id());
        obj = this.result;
        Throwable failure = Uf.i_2.a(obj);
        if (failure == null) {
            AlertData alertData = (AlertData) obj;
            // A null callback on success yields null instead of Unit. The failure branch below
            // does not check the callback for null.
            if (callback == null) {
                return null;
            }
            callback.onResult(alertData);
            return Unit.INSTANCE;
        }
        RequestStore.reportFailure(callback, failure);
        return Unit.INSTANCE;
    }
}
