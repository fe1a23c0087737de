/*
 * Two-argument suspend lambda that takes a CurrentFlowResponse. On each invoke, create stores the
 * response on a fresh copy, and invokeSuspend hands that response's flow string to the captured
 * callback.
 */
package app.map;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.jvm.functions.Function1;

import tormevan.rider.data.app.CurrentFlowResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class FlowResponseCallbackContinuation extends SuspendLambda
        implements BinaryFunction {
    /**
     * Holds the response passed to invoke; only create sets it, and invokeSuspend reads it back.
     */
    public Object flowResponse;
    public final Function1 callback;

    public FlowResponseCallbackContinuation(Function1 completion, Continuation completion2) {
        super(2, completion2);
        callback = completion;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FlowResponseCallbackContinuation continuation = new FlowResponseCallbackContinuation(callback, completion);
        continuation.flowResponse = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FlowResponseCallbackContinuation continuation = (FlowResponseCallbackContinuation) create((CurrentFlowResponse) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        // A null stored response fails here with a NullPointerException before the callback is
        // reached.
        String flowString = ((CurrentFlowResponse) flowResponse).getFlow();
        callback.invoke(flowString);
        // Unlike the error-callback lambda, this one yields Unit, not true.
        return Unit.INSTANCE;
    }
}
