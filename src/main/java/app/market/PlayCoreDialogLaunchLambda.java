package app.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import base.Unit;
import continuation.Continuation;
import coroutine.SuspendLambda;
import app.functional.BinaryFunction;
import app.ride.ui.AppUtils;
import helpers.RideDialogs;
import review.PlayCoreConfirmation;
import review.PlayCoreLauncher;
import review.PlayCoreResult;
import review.PlayCoreResultReceiver;
import scope.CoroutineScope;
import state.ComposeState;
import state.MutableState;
import app.tasks.CompletionSource;
import app.camera.compose.ResultUtils;

/**
 * Launches the Play in-app review flow once a review result exists and the flag in flow is true,
 * then closes the rate screen.
 */
public final class PlayCoreDialogLaunchLambda extends SuspendLambda implements BinaryFunction {

    public final Context context;
    public final WelnoTiaViewModel viewModel;
    public final ComposeState flow;
    public final PlayCoreResult result;
    public final PlayCoreLauncher launcher;

    public PlayCoreDialogLaunchLambda(PlayCoreResult result, PlayCoreLauncher launcher, Context context, WelnoTiaViewModel viewModel, MutableState flow, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.launcher = launcher;
        this.context = context;
        this.viewModel = viewModel;
        this.flow = flow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Context currentContext = this.context;
        MutableState currentFlow = (MutableState) this.flow;
        PlayCoreDialogLaunchLambda lambda = new PlayCoreDialogLaunchLambda(this.result, this.launcher, currentContext, this.viewModel, currentFlow, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once and always returns Unit, whatever the body produces.
        PlayCoreDialogLaunchLambda lambda = (PlayCoreDialogLaunchLambda) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultUtils.rethrowFailure(outcome);
        PlayCoreResult reviewResult = this.result;
        // Does nothing unless a result was obtained and the state flag is set; closeWelnoTia is
        // skipped too.
        if (reviewResult != null && (Boolean) ((MutableState) this.flow).getValue()) {
            Activity activity = AppUtils.findActivity(this.context);
            PlayCoreLauncher playCoreLauncher = this.launcher;
            playCoreLauncher.getClass();
            // The result is assumed to be a PlayCoreConfirmation; another subtype throws
            // ClassCastException.
            PlayCoreConfirmation confirmation = (PlayCoreConfirmation) reviewResult;
            boolean shown = confirmation.isShown;
            // When the confirmation was already shown, no new activity starts.
            if (shown) {
                RideDialogs.show(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", confirmation.intent);
                // Current system UI flags are passed on so the wrapper activity keeps the same
                // window look.
                int windowFlags = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
                intent.putExtra("window_flags", windowFlags);
                CompletionSource completionSource = new CompletionSource();
                // The receiver reports back on the launcher handler and completes the new
                // completion source.
                PlayCoreResultReceiver receiver = new PlayCoreResultReceiver(playCoreLauncher.handler, completionSource);
                intent.putExtra("result_receiver", receiver);
                activity.startActivity(intent);
            }

            // The rate screen closes in both branches, whether or not the dialog was launched.
            this.viewModel.closeWelnoTia();
        }

        return Unit.INSTANCE;
    }
}
