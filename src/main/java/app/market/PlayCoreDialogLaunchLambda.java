/*
 * Coroutine body that starts the Play in-app review flow and then closes the dialog through
 * WelnoTiaViewModel. It holds the review info, the ReviewManager, the context, the view model and
 * a MutableState flag. create clones all of these onto a new instance for each run, and invoke
 * runs that clone at once with Unit. The review only starts when a ReviewInfo is present and the
 * flag reads true.
 */
package app.market;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.ride.ui.AppUtils;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import app.camera.compose.ResultUtils;

public final class PlayCoreDialogLaunchLambda extends SuspendLambda implements BinaryFunction {

    public final Context context;
    public final WelnoTiaViewModel viewModel;
    public final MutableState flow;
    public final ReviewInfo result;
    public final ReviewManager launcher;

    public PlayCoreDialogLaunchLambda(ReviewInfo result, ReviewManager launcher, Context context, WelnoTiaViewModel viewModel, MutableState flow, Continuation continuation) {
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
        // The scope argument is only cast; create ignores it and copies the captured fields
        // instead.
        PlayCoreDialogLaunchLambda lambda = (PlayCoreDialogLaunchLambda) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultUtils.rethrowFailure(outcome);
        // The review info is null when none was obtained, and then nothing below runs.
        ReviewInfo reviewResult = this.result;
        // Does nothing unless a result was obtained and the state flag is set; closeWelnoTia is
        // skipped too.
        if (reviewResult != null && (Boolean) ((MutableState) this.flow).getValue()) {
            // launchReviewFlow needs an Activity, so the context is resolved to one first.
            Activity activity = AppUtils.findActivity(this.context);
            ReviewManager playCoreLauncher = this.launcher;
            // The review manager shows the review flow once per review info; when it was already
            // shown, no new activity starts.
            playCoreLauncher.launchReviewFlow(activity, reviewResult);

            // The close runs right after the launch call: the Task returned by launchReviewFlow is
            // not awaited, so the route is popped while the review flow may still be starting.
            this.viewModel.closeWelnoTia();
        }

        return Unit.INSTANCE;
    }
}
