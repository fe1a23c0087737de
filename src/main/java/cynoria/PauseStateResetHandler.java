/*
 * When invoked, creates a fresh instance for the same view model and runs it straight through,
 * replacing ringState with PauseResetAction. Nothing suspends, and Unit is returned.
 */
package cynoria;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Publishes {@link PauseResetAction} to the view model's ring state. */
public final class PauseStateResetHandler extends SuspendLambda implements Function1<Object, Object> {

    public final CynoRiaViewModel viewModel;

    public PauseStateResetHandler(CynoRiaViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        // A new instance per call keeps runs apart.
        return new PauseStateResetHandler(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((PauseStateResetHandler) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Overwrites whatever action ringState held before; as with any StateFlow, observers see
        // only the latest value.
        viewModel.ringState.setValue(PauseResetAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
