/*
 * When started, this suspend lambda reads a function out of a held compose state and calls it
 * once. create ignores the scope argument and passes the same state to a new instance. invoke
 * builds that instance and runs its body right away, without suspending.
 */
package app.payment.compose;

import L0.ComposeState;
import L0.MutableState;

import Uf.Unit;

import Zf.Continuation;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;

import bg.SuspendLambda;

import tg.CoroutineScope;

public final class InvokeOnStartSuspend extends SuspendLambda implements BinaryFunction {

    public final ComposeState state;

    public InvokeOnStartSuspend(MutableState mutableState, Continuation<?> continuation) {
        super(2, continuation);
        state = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new InvokeOnStartSuspend((MutableState) this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeOnStartSuspend suspend = (InvokeOnStartSuspend) create((CoroutineScope) obj, (Continuation<?>) obj2);
        suspend.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        m0.t_2 marker = SuspendMarkers.instance;

        // Reads the state when the body runs, not when the lambda is built, so the latest stored
        // function is called. A value that is not a NullaryFunction fails the cast here.
        NullaryFunction f = (NullaryFunction) this.state.getValue();
        f.invoke();

        return Unit.INSTANCE;
    }
}
