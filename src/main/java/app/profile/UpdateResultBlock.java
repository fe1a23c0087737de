/*
 * Success handler for the profile save that onSaveButtonClicked launches. It receives the
 * UpdateUserResponse and runs AFTER_UPDATE on the view model. When the response carries a message,
 * it sends a dialog route to the view model's navigation channel showing that message with an
 * emoji icon. create stores the response in a fresh instance, which invokeSuspend then reads.
 */
package app.profile;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.navigation3.NavigationChannel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.user.UpdateUserResponse;

import dialogs.DialogFactory;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UpdateResultBlock extends SuspendLambda implements BinaryFunction {
    /**
     * Set only by create; the view model builds this block with none, so invokeSuspend must run on
     * an instance returned by create.
     */
    public Object response;
    public final ProfileViewModel viewModel;

    public UpdateResultBlock(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateResultBlock updateResultBlock = new UpdateResultBlock(this.viewModel, continuation);
        updateResultBlock.response = obj;
        return updateResultBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not an UpdateUserResponse fails this cast before any state changes.
        return ((UpdateResultBlock) create((UpdateUserResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        UpdateUserResponse updateUserResponse = (UpdateUserResponse) this.response;
        ProfileViewModel profileViewModel = this.viewModel;
        // Runs before the message check, so AFTER_UPDATE applies whether or not a dialog follows.
        profileViewModel.runAction(null, RouteFunction.AFTER_UPDATE);
        // A server message is shown as a dialog.
        if (updateUserResponse.getMessage() != null) {
            NavigationChannel navigationChannel = profileViewModel.eventChannel;
            // The message is the dialog's title; the trailing 6 is the route's default-argument mask
            // (no nav options, not single top).
            navigationChannel.send(DialogFactory.createRoute(new DialogArgs(null, null, new DialogIcon$EmojiDialogIcon("EMOJI", "\ud83d\udc68\u200d\ud83d\udcbb", 40), updateUserResponse.getMessage(), null, null, null, null, false, null, true, null), null, false, 6));
        }
        // Returns Unit both with and without a dialog.
        return Unit.INSTANCE;
    }
}
