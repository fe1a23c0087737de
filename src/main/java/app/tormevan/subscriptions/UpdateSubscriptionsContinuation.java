/*
 * A two-argument suspend step that receives a SubscriptionsResponse and applies it to
 * SubscriptionViewModel. create stores the response on the new instance; invokeSuspend reads it
 * back, writes its selected area id to getSelectedArea(), then passes runAction a
 * SubscriptionsLoaded built from the same response with a null first argument.
 */
package app.tormevan.subscriptions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import kotlin.jvm.functions.Function2;

import tormevan.rider.data.subscription.SubscriptionsResponse;

public final class UpdateSubscriptionsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionViewModel viewModel;
    public Object response;
    public UpdateSubscriptionsContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateSubscriptionsContinuation updateSubscriptionsContinuation =
                new UpdateSubscriptionsContinuation(this.viewModel, continuation);
        // The copy must carry the response, because invokeSuspend runs on the copy and reads only
        // this field.
        updateSubscriptionsContinuation.response = obj;
        return updateSubscriptionsContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateSubscriptionsContinuation) create((SubscriptionsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The cast assumes invoke stored a SubscriptionsResponse; a null response throws
        // NullPointerException on the next line before any state changes.
        SubscriptionsResponse response = (SubscriptionsResponse) this.response;
        SubscriptionViewModel viewModel = this.viewModel;
        // The selected area is set before runAction is called, so it already holds the new id when
        // the loaded action is handed over.
        viewModel.getSelectedArea().setValue(response.getSelectedAreaId());
        // The update lambda captures the whole response and maps it into the screen state.
        viewModel.runAction(null, new SubscriptionsLoaded(response));
        return Unit.INSTANCE;
    }
}
