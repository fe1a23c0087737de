/*
 * A two-argument suspend step for SubscriptionViewModel that takes a Throwable and sets the flow
 * returned by isLoading() to false. invoke copies the step onto the new continuation through
 * create and runs its body once; the throwable is cast but never kept.
 */
package app.tormevan.subscriptions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetSubscribedFalseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionViewModel viewModel;
    public SetSubscribedFalseContinuation(SubscriptionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSubscribedFalseContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Throwable fails this cast with ClassCastException.
        return ((SetSubscribedFalseContinuation) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // isLoading() is called on every run, so the step writes to whatever flow the view model
        // returns at that moment.
        MutableStateFlow mutableStateFlow = this.viewModel.isLoading();
        Boolean boolValue = false;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boolValue);
        // Boolean false is returned, not Unit, as in the corporate-delete error step.
        return boolValue;
    }
}
