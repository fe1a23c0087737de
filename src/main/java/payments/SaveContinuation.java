/*
 * Suspend lambda that, when run, passes its stored value and request to RequestChannel.deliver on
 * the captured channel.
 */
package payments;

import app.camera.compose.ResultUtils;
import app.multiplex.RequestChannel;

import basics.Unit;

import continuations.SuspendLambda;

import coroutines.Continuation;

import app.functional.BinaryFunction;

import scopes.CoroutineScope;

public final class SaveContinuation extends SuspendLambda implements BinaryFunction {
    public final Request request;
    public final RequestChannel store;
    public final Object value;

    public SaveContinuation(RequestChannel requestChannel, Request request, Object value, Continuation continuation) {
        super(2, continuation);
        this.store = requestChannel;
        this.request = request;
        this.value = value;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // The input is ignored; the captured channel, request and value are copied into a new
        // instance bound to the given continuation.
        return new SaveContinuation(this.store, this.request, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy at once with Unit and always returns Unit, whatever invokeSuspend
        // returns.
        SaveContinuation saveContinuation = (SaveContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.instance;
        saveContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown first, so delivery happens only after a normal
        // resume.
        ResultUtils.rethrowFailure(result);
        RequestChannel.deliver(this.store, this.request, this.value);
        return Unit.instance;
    }
}
