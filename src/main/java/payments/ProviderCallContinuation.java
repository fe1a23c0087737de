/*
 * Continuation for SurfaceListener.providerCall. On resumption it stores the resume value, sets
 * the sign bit of label and re-enters providerCall with three null arguments and itself. Unlike
 * the other call continuations, it returns providerCall's result without wrapping it or checking
 * for COROUTINE_SUSPENDED.
 */
package payments;

import app.owner.ErrorRequest;
import app.payment.model.PaymentRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import network.RequestParams;

public final class ProviderCallContinuation extends ContinuationImpl {
    public SurfaceListener service;
    public ErrorRequest request;
    public PaymentRequest paymentRequest;
    public RequestParams params;
    public String value;
    public Object result;
    public int label;
    public final SurfaceListener owner;

    public ProviderCallContinuation(SurfaceListener surfaceListener, Continuation continuation) {
        super(continuation);
        this.owner = surfaceListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.providerCall(null, null, null, this);
    }
}
