/*
 * A one-argument suspend step for SubscriptionViewModel that sets the flow from isLoading() to
 * true, the counterpart of SetSubscribedFalseContinuation. invoke builds a new instance bound to
 * the given continuation and runs its body once, returning Unit.
 */
package app.tormevan.subscriptions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetSubscribedTrueContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final SubscriptionViewModel viewModel;
    public SetSubscribedTrueContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetSubscribedTrueContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation; no other input reaches the body.
        return ((SetSubscribedTrueContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The flow is fetched afresh on each run, not cached when the step is built.
        MutableStateFlow mutableStateFlow = this.viewModel.isLoading();
        Boolean boolValue = true;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boolValue);
        return Unit.INSTANCE;
    }
}
