/*
 * A two-argument suspend lambda that captures its CoroutineScope in create. When run, it launches
 * HomeRouteCoroutine as a child in that scope and returns without waiting for it.
 * RideTrackingViewModel.routeInit launches this lambda, so the back stack flag is set in a second,
 * nested coroutine.
 */
package app.carlist;

import app.camera.compose.ResultUtils;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.Unit;

public final class RouteInitCoroutine extends SuspendLambda implements BinaryFunction {
    public final RideTrackingViewModel viewModel;

    /**
     * Filled only by create, and invokeSuspend casts it, so the body must run on an instance made
     * by create, as launching a suspend lambda does.
     */
    public Object scope;

    public RouteInitCoroutine(RideTrackingViewModel viewModel, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation $completion) {
        RouteInitCoroutine coroutine = new RouteInitCoroutine(viewModel, $completion);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RouteInitCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultUtils.rethrowFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The Job from this launch is not kept, and this body returns Unit at once while the child
        // runs on its own.
        CoroutineBuilders.launch(coroutineScope, null, 0, new HomeRouteCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
