/*
 * A coroutine started with a CoroutineScope that connects the where-to-go view model to
 * choose-on-map results. It looks up the home route's back stack entry through the view model's
 * dialogs. It then hands that entry, the TaxiChooseOnMapResult result type, the received scope and
 * a new ChooseOnMapAction to ThrowableUtils.launchInScope.
 */
package app.taxi2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.functional.BinaryFunction;
import app.ui.selectors.HomeResultType;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;

public final class ChooseOnMapResultHandler extends SuspendLambda implements BinaryFunction {

    /**
     * The CoroutineScope given to invoke; create stores it, and it is passed on unchanged to
     * launchInScope.
     */
    public Object scope;
    public final WhereToGoViewModel viewModel;

    public ChooseOnMapResultHandler(WhereToGoViewModel p0, Continuation p1) {
        super(2, p1);
        this.viewModel = p0;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var v0 = new ChooseOnMapResultHandler(this.viewModel, p2);
        v0.scope = p1;
        return v0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (ChooseOnMapResultHandler)this.create((CoroutineScope)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = (CoroutineScope) scope;
        WhereToGoViewModel viewModel = this.viewModel;
        var router = viewModel.dialogs;
        // Nothing here waits on the handoff; the body returns Unit as soon as launchInScope
        // returns.
        ThrowableUtils.launchInScope(router
                .getBackStackEntry("homeRoute"),
                HomeResultType.TaxiChooseOnMapResult,
                v0,
                new ChooseOnMapAction(viewModel, null)
        );
        return Unit.INSTANCE;
    }

}
