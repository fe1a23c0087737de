/*
 * Error handler that onSaveButtonClicked passes to launchWithDefaults for the profile save. Given
 * the failure, it runs the view model's AFTER_LOAD_ERROR route function and answers false; the
 * throwable itself is never read.
 */
package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class LoadErrorBlock extends SuspendLambda implements BinaryFunction {
    public final ProfileViewModel viewModel;

    public LoadErrorBlock(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadErrorBlock(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LoadErrorBlock) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // The body has no suspension point, so it completes inside this call; its result is
        // dropped and invoke answers false for any throwable.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The first runAction argument is null here, as in the other profile blocks.
        this.viewModel.runAction(null, RouteFunction.AFTER_LOAD_ERROR);
        return Boolean.FALSE;
    }
}
