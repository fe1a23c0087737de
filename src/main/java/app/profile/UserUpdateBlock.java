/*
 * Success handler in ProfileLaunchBlock's launch. On an UpdateUserResponse it runs the captured
 * action and ignores the response itself. create builds a new instance with the same action and
 * drops the response.
 */
package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.user.UpdateUserResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserUpdateBlock extends SuspendLambda implements BinaryFunction {
    public final Function0 action;

    public UserUpdateBlock(Function0 toggleAction, Continuation continuation) {
        super(2, continuation);
        this.action = toggleAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserUpdateBlock(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast still checks the argument type, even though the response is not used
        // afterwards.
        return ((UserUpdateBlock) create((UpdateUserResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // Runs the same updateAction that UserErrorBlock runs on failure.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
