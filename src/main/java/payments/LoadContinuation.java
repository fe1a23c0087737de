/*
 * Suspend lambda that, when run, takes the request's entry out of the channel by id and releases
 * it. It then inspects the stored outcome: a plain value ends the call with null, and a failure is
 * handed to RequestChannel.fail.
 */
package payments;

import app.camera.compose.ResultUtils;
import app.multiplex.RequestChannel;

import basics.ResultWrapper;
import basics.Unit;

import continuations.SuspendLambda;

import coroutines.Continuation;

import app.functional.BinaryFunction;

import model.IntentModel;

import scopes.CoroutineScope;

import util.JsonWriterHelper;

public final class LoadContinuation extends SuspendLambda implements BinaryFunction {
    public final Request request;
    public final RequestChannel store;
    public final Object value;

    public LoadContinuation(RequestChannel requestChannel, Request request, Object value, Continuation continuation) {
        super(2, continuation);
        this.store = requestChannel;
        this.request = request;
        this.value = value;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // The input is ignored; the captured channel, request and value are copied into a new
        // instance bound to the given continuation.
        return new LoadContinuation(this.store, this.request, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy for the completion, runs it at once with Unit and returns whatever
        // invokeSuspend returns.
        return ((LoadContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any channel work is done.
        ResultUtils.rethrowFailure(result);
        // The entry is taken and released before the outcome is checked, so this happens on both
        // the success path and the failure path.
        JsonWriterHelper.release(this.store.take(this.request.getId()));
        Object outcome = this.value;
        Throwable error = ResultWrapper.exceptionOf(outcome);
        if (error == null) {
            IntentModel intent = (IntentModel) outcome;
            return null;
        }
        RequestChannel.fail(null, error);
        return Unit.instance;
    }
}
