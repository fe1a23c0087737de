/*
 * Suspend block that sends the navigation channel a command to pop back to the cancel-ride route.
 * The command carries a TaxiRideCanceledResult item with homeRoute and the CancelEvent payload.
 * invoke builds a fresh instance through create, runs invokeSuspend on it, and returns Unit.
 * onPositiveButtonClick passes it to DispatchAdapter as the step that closes the cancel screen.
 */
package lornenor;

import kotlin.Unit;

import coroutines.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import app.functional.BinaryFunction;

import app.navigation3.NavigationChannel;

import app.navigation3.NavigationResultItem;

import app.navigation3.PopBackStackUpToCommand;

import kotlin.coroutines.Continuation;

public final class CancelRouteLambda extends SuspendLambda implements BinaryFunction {
    public final CancelTaxiRideViewModel viewModel;

    public CancelRouteLambda(CancelTaxiRideViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelRouteLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create copies the view model into a new instance bound to the given continuation. p1
        // must be Unit or null, or the cast throws.
        CancelRouteLambda lambda = (CancelRouteLambda) create((Unit) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        NavigationChannel routeSender = this.viewModel.routeSender;
        // The same pattern as in the view model's dismiss command, so both commands target the
        // same back-stack entry.
        String routeName = "cancelTaxiRideRoute/{argumentPlaceholder}";
        String defaultRoute = "homeRoute";
        boolean includeSelf = true;
        // The CancelEvent singleton is the result payload, so every cancel carries the same value.
        NavigationResultItem result2 = new NavigationResultItem("TaxiRideCanceledResult", defaultRoute, CancelEvent.instance);
        PopBackStackUpToCommand popCommand = new PopBackStackUpToCommand(routeName, includeSelf, result2, false, 8);
        routeSender.send(popCommand);
        return Unit.INSTANCE;
    }
}
