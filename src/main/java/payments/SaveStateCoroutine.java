/*
 * Hands a captured result to RequestStore.deliver for the stored key, on a coroutine. Store, key
 * and result are fixed at construction and copied by create, so each created instance delivers the
 * same value.
 */
package payments;

import app.camera.compose.ResultUtils;

import core.RequestStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveStateCoroutine extends SuspendLambda implements Function2 {
    public final RequestStore store;
    public final RequestKey key;
    public final Object result;

    public SaveStateCoroutine(RequestStore requestStore, RequestKey requestKey, Object obj, Continuation continuation) {
        super(2, continuation);
        this.store = requestStore;
        this.key = requestKey;
        this.result = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveStateCoroutine(this.store, this.key, this.result, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SaveStateCoroutine task = (SaveStateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped; invoke always answers Unit.INSTANCE.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // deliver is static and takes the store explicitly, so this step uses only the three
        // captured fields.
        RequestStore.deliver(this.store, this.key, this.result);
        return Unit.INSTANCE;
    }
}
