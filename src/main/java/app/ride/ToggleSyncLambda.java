/*
 * Three-argument suspend lambda that reacts to two Boolean inputs, isLoading and isOnline. Only
 * when both are true does it cancel the view model's vehicleFlowJob and then pass false to p on
 * its isCancelled field. Any other combination does nothing. invoke copies both flags into a fresh
 * instance, runs it, and returns Unit.
 */
package app.ride;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ToggleSyncLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean isLoading;

    public boolean isOnline;
    public final RideViewModel2 viewModel;

    public ToggleSyncLambda(RideViewModel2 viewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        // Unboxing throws NullPointerException if either flag argument is null.
        boolean isLoading = ((Boolean) obj).booleanValue();
        boolean isOnline = ((Boolean) obj1).booleanValue();
        Continuation continuation = (Continuation) obj2;
            ToggleSyncLambda lambda = new ToggleSyncLambda(viewModel, continuation);
            lambda.isLoading = isLoading;
            lambda.isOnline = isOnline;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean isLoading = this.isLoading;
        boolean isOnline = this.isOnline;
        // For example, true and false skip all work; only true and true reach the cancel.
        if (isLoading && isOnline) {
            RideViewModel2 vm = this.viewModel;
            vm.vehicleFlowJob.cancel();
            Boolean cancelled = Boolean.FALSE;
            wg.P0_2 mutableStateFlow = vm.isCancelled;
            // This runs after the cancel, so isCancelled is only given false once the job has been
            // told to stop.
            mutableStateFlow.p(null, cancelled);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
