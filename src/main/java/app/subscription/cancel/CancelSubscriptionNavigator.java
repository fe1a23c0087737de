/*
 * Receives Unit, so it carries no data from the step before it. It sends its
 * PopBackStackUpToCommand through the view model's events channel and keeps no state beyond the
 * view model.
 */
package app.subscription.cancel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.navigation3.NavigationChannel;
import app.navigation3.NavigationResultItem;
import app.navigation3.PopBackStackUpToCommand;

// Pops back past the cancel subscription route, passing on the cancellation result.
public final class CancelSubscriptionNavigator extends SuspendLambda implements BinaryFunction {

    public final CancelSubscriptionViewModel viewModel;

    public CancelSubscriptionNavigator(CancelSubscriptionViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation completion) {
        return new CancelSubscriptionNavigator(viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be Unit or the cast throws; invoke returns Unit whatever invokeSuspend yields.
        CancelSubscriptionNavigator navigator = (CancelSubscriptionNavigator) create((Unit) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        navigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        NavigationChannel events = viewModel.events;
        // The result is keyed "SubscriptionCanceledResult" with a null second argument. Its
        // payload is the shared singleton, so every cancellation sends the same object.
        NavigationResultItem result = new NavigationResultItem("SubscriptionCanceledResult", null, SubscriptionCanceledData.instance);
        // Uses the same route and true flag as onDismissRequest but carries a result, so the
        // screen below can tell a cancellation from a dismissal.
        events.navigate(new PopBackStackUpToCommand("cancelSubscriptionRoute/{argumentPlaceholder}", true, result, false, 8));
        return Unit.INSTANCE;
    }
}
