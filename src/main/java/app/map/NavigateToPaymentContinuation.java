/*
 * Suspend lambda that, given a coroutine scope, starts two things there for the captured view
 * model and returns without waiting for either. It passes the navigator's "homeRoute" results,
 * filtered to AddPaymentCardNavigationResult, to launchInScope with an
 * OpenPaymentMethodContinuation as the handler. It then launches a StateFlowObserver in the same
 * scope.
 */
package app.map;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;
import app.ui.selectors.HomeResultType;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import jobs.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

// Suspend lambda capturing [viewModel].
public final class NavigateToPaymentContinuation extends SuspendLambda
        implements BinaryFunction {
    /**
     * The CoroutineScope passed to invoke, stored by create; invokeSuspend casts it back.
     */
    public Object scope;
    public final RideHomeViewModel viewModel;

    public NavigateToPaymentContinuation(RideHomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NavigateToPaymentContinuation continuation = new NavigateToPaymentContinuation(viewModel, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        NavigateToPaymentContinuation continuation = (NavigateToPaymentContinuation) create((CoroutineScope) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        RideHomeViewModel vm = viewModel;
        // The results listener is set up before the observer is launched, and its handler is built
        // with a null continuation.
        ThrowableUtils.launchInScope(vm.navigator.resultsFor("homeRoute"), HomeResultType.AddPaymentCardNavigationResult, coroutineScope, new OpenPaymentMethodContinuation(vm, null));
        // The observer gets the same scope, so both pieces of work share one scope.
        CoroutineBuilders.launch(coroutineScope, null, 0, new StateFlowObserver(vm, coroutineScope, null), 3);
        return Unit.INSTANCE;
    }
}
