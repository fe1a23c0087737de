/*
 * A one-argument suspend lambda. When invoked, it builds a fresh instance bound to the same view
 * model and runs it once, setting ringState to DismissAction without suspending.
 */
package cynoria;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Publishes {@link DismissAction} to the view model's ring state. */
public final class DismissStateHandler extends SuspendLambda implements Function1<Object, Object> {

    public final CynoRiaViewModel viewModel;

    public DismissStateHandler(CynoRiaViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        // Each run gets its own instance, so invocations stay independent.
        return new DismissStateHandler(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((DismissStateHandler) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any observer of ringState, including getMarker and getActionInProgress, sees
        // DismissAction next.
        viewModel.ringState.setValue(DismissAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
