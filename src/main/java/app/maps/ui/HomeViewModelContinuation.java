/*
 * Continuation for HomeViewModel.loadHomeState: it stores the resume value in result, flags label
 * and re-enters loadHomeState with the same view model and itself, so that call can pick up where
 * it suspended.
 */
package app.maps.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeViewModelContinuation extends ContinuationImpl {
    public final HomeViewModel viewModel;
    public Object result;
    public int label;
    public HomeViewModel savedViewModel;

    public HomeViewModelContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspended call.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadHomeState(this.viewModel, this);
    }
}
