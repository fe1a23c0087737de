/*
 * A two-argument suspend lambda whose body runs straight through without suspending. invoke builds
 * a fresh instance through create and runs invokeSuspend on it, which writes a flag on the
 * "homeRoute" entry through the view model's NavigationChannel. RouteInitCoroutine is what
 * launches it.
 */
package app.carlist;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

/**
 * Sets "slideHorizontallyKey" to false on the "homeRoute" entry of the back stack.
 */
public final class HomeRouteCoroutine extends SuspendLambda implements BinaryFunction {
    public final RideTrackingViewModel viewModel;

    public HomeRouteCoroutine(RideTrackingViewModel viewModel, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation $completion) {
        // The scope argument is not kept, because the body needs only the view model.
        return new HomeRouteCoroutine(viewModel, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HomeRouteCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resume value goes through ResultUtils.rethrowFailure before the back stack is
        // touched, the same first step each coroutine body here takes.
        ResultUtils.rethrowFailure($result);
        viewModel.repository.getBackStackEntry("homeRoute").set("slideHorizontallyKey", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
