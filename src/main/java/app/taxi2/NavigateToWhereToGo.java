/*
 * Writes false under the key slideHorizontallyKey into two back stack entries found through the
 * where-to-go view model's dialogs: first the where-to-go route, then the home route. The
 * coroutine's scope argument is ignored, and the body finishes without suspending.
 */
package app.taxi2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import coroutines.internal.SuspendLambda;
import app.camera.compose.ResultUtils;

public final class NavigateToWhereToGo extends SuspendLambda implements BinaryFunction {

    public final WhereToGoViewModel viewModel;

    public NavigateToWhereToGo(WhereToGoViewModel p0, Continuation p1) {
        super(2, p1);
        this.viewModel = p0;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new NavigateToWhereToGo(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (NavigateToWhereToGo)this.create((CoroutineScope)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        // The same Boolean.FALSE value goes to both entries, so both back stack entries hold the
        // same setting after a run.
        var v0 = Boolean.FALSE;
        viewModel.dialogs
                .getBackStackEntry("taxiWhereToGoRoute/{argumentPlaceholder}")
                .set("slideHorizontallyKey", v0);

        viewModel.dialogs
                .getBackStackEntry("homeRoute")
                .set("slideHorizontallyKey", v0);
        return Unit.INSTANCE;
    }

}
