/*
 * Coroutine body that raises an int state to at least minValue and then replaces a zero value with
 * fallback.
 */
package app.ride;

import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MinValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int minValue;
    public final int fallback;
    public final MutableIntState state;

    public MinValueCoroutine(int minValue, int fallback, MutableIntState state, Continuation continuation) {
        super(2, continuation);
        this.minValue = minValue;
        this.fallback = fallback;
        this.state = state;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MinValueCoroutine(this.minValue, this.fallback, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MinValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object error) {
        ResultKt.throwOnFailure(error);

        MutableIntState layoutState = this.state;
        int currentValue = layoutState.getIntValue();

        // Example: minValue 40 with a current 10 gives 40. minValue 0 with a current 0 keeps 0,
        // which the next check turns into fallback.
        if (this.minValue > currentValue) {
            layoutState.setIntValue(this.minValue);
        }

        // The state is read again so that the zero check sees the raised value; a fallback of 0
        // leaves the state at 0.
        if (layoutState.getIntValue() == 0) {
            layoutState.setIntValue(this.fallback);
        }

        return Unit.INSTANCE;
    }
}
