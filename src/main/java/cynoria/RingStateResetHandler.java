/*
 * Invoking it builds a new handler on the same view model through create and runs invokeSuspend
 * once. That sets ringState to RingResetAction and returns Unit.
 */
package cynoria;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Publishes {@link RingResetAction} to the view model's ring state. */
public final class RingStateResetHandler extends SuspendLambda implements Function1<Object, Object> {

    public final CynoRiaViewModel viewModel;

    public RingStateResetHandler(CynoRiaViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new RingStateResetHandler(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // The Unit passed to invokeSuspend is a normal, non-failed result.
        return ((RingStateResetHandler) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Replaces any earlier action in ringState, so the marker flow on the view model reports
        // RingResetAction.
        viewModel.ringState.setValue(RingResetAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
