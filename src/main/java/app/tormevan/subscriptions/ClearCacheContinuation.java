package app.tormevan.subscriptions;

import lang.Unit;

import coroutines.Continuation;

import suspension.SuspendLambda;

import app.camera.compose.ResultUtils;
import functions.Function2;
import app.subscription.cancel.SubscriptionCanceledData;

/**
 * Runs when a subscription-canceled result arrives and empties the view model's purchaseFlow so
 * stale purchase state is dropped.
 */
public final class ClearCacheContinuation extends SuspendLambda implements Function2 {
    public final SubscriptionViewModel viewModel;
    public ClearCacheContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheContinuation) create((SubscriptionCanceledData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        this.viewModel.purchaseFlow.clear();
        // Returns true, not Unit, once the clear is done.
        return true;
    }
}
