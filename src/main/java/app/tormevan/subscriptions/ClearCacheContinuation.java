package app.tormevan.subscriptions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import kotlin.jvm.functions.Function2;
import app.subscription.cancel.SubscriptionCanceledData;

/**
 * Runs when a subscription-canceled result arrives and has the view model's purchaseFlow
 * load the list again, so the canceled subscription no longer shows as active.
 */
public final class ClearCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionViewModel viewModel;
    public ClearCacheContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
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
        this.viewModel.getPurchaseFlow().refreshTimestamp();
        // Returns true, not Unit, once the reload is asked for.
        return true;
    }
}
