/*
 * Success handler that refreshProfile passes for the profile request. It takes the loaded User and
 * applies it to the screen state by running ProfileUpdateLambda variant 0 through runAction.
 * create copies the user into a new instance before invokeSuspend reads it.
 */
package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.user.User;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserLoadedBlock extends SuspendLambda implements BinaryFunction {
    /**
     * Null until create sets it; refreshProfile builds this block without a user.
     */
    public Object user;
    public final ProfileViewModel viewModel;

    public UserLoadedBlock(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UserLoadedBlock userLoadedBlock = new UserLoadedBlock(this.viewModel, continuation);
        userLoadedBlock.user = obj;
        return userLoadedBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a User fails this cast before runAction is reached.
        return ((UserLoadedBlock) create((User) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The user is passed as is; a null user from the request would reach ProfileUpdateLambda
        // unchanged.
        this.viewModel.runAction(null, new ProfileUpdateLambda((User) this.user, 0));
        return Unit.INSTANCE;
    }
}
