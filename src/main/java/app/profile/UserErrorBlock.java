/*
 * Failure handler in the launch set up by ProfileLaunchBlock. For any throwable it calls the first
 * action and then the second, and it answers false; the throwable is never examined.
 */
package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


public final class UserErrorBlock extends SuspendLambda implements BinaryFunction {
    /**
     * Receives updateAction from ProfileLaunchBlock, the same action UserUpdateBlock runs on
     * success, so that action runs on either outcome.
     */
    public final Function0 reloadAction;
    public final Function0 finishAction;

    public UserErrorBlock(Function0 toggleAction, Function0 errorAction, Continuation continuation) {
        super(2, continuation);
        this.reloadAction = toggleAction;
        this.finishAction = errorAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserErrorBlock(this.reloadAction, this.finishAction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((UserErrorBlock) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // The body's result is dropped; invoke answers false for every throwable.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // reloadAction always runs before finishAction; if it throws, finishAction does not run.
        this.reloadAction.invoke();
        this.finishAction.invoke();
        return Boolean.FALSE;
    }
}
