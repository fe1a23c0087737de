package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;

import suspending.SuspendLambda;

import tormevan.rider.data.user.UpdateUserResponse;

import base.Unit;

import coroutines.Continuation;

/**
 * Suspend block run after a successful user update; it ignores the response and only runs the
 * stored action.
 */
public final class UserUpdateBlock extends SuspendLambda implements BinaryFunction {
    public final NullaryFunction action;

    public UserUpdateBlock(ToggleAction toggleAction, Continuation continuation) {
        super(2, continuation);
        this.action = toggleAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserUpdateBlock((ToggleAction) this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserUpdateBlock) create((UpdateUserResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in here is thrown before the action runs.
        ResultUtils.rethrowFailure(obj);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
