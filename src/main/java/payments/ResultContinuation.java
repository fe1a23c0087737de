/*
 * Suspend lambda that forwards a stored outcome to the continuation held by a MultiTypeAdapter. A
 * plain value is resumed as AlertData, while a failure is mapped through ErrorMapper and resumed
 * as a Failure.
 */
package payments;

import adapter.MultiTypeAdapter;

import app.camera.compose.ResultUtils;

import basics.Failure;
import basics.ResultWrapper;
import basics.Unit;

import continuations.SuspendLambda;

import coroutines.Continuation;

import errors.WrappedError;

import app.functional.BinaryFunction;

import mappers.ErrorMapper;

import model.AlertData;

import scopes.CoroutineScope;

public final class ResultContinuation extends SuspendLambda implements BinaryFunction {
    public final MultiTypeAdapter resume;
    public final Object value;

    public ResultContinuation(Object value, MultiTypeAdapter multiTypeAdapter, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.resume = multiTypeAdapter;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        // The input is ignored; the stored value and adapter are copied into a new instance bound
        // to the given continuation.
        return new ResultContinuation(this.value, this.resume, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy for the completion and runs it once; the copy's return value is
        // ignored and Unit is returned.
        ResultContinuation resultContinuation = (ResultContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.instance;
        resultContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the stored outcome is examined.
        ResultUtils.rethrowFailure(result);
        Object outcome = this.value;
        // exceptionOf returns null for a plain value, which selects the success branch; otherwise
        // the mapped error resumes the adapter's continuation as a failure.
        Throwable error = ResultWrapper.exceptionOf(outcome);
        if (error == null) {
            ((Continuation) this.resume.continuation).resumeWith(new ResultWrapper((AlertData) outcome));
        } else {
            int type = WrappedError.type;
            ((Continuation) this.resume.continuation).resumeWith(new ResultWrapper(new Failure(ErrorMapper.map(error))));
        }
        return Unit.instance;
    }
}
