/*
 * Suspend lambda with two parameters that simply hands back the Boolean it receives. create copies
 * the value into flag on a fresh instance, and invoke runs that instance at once, so the lambda
 * returns the boxed flag.
 */
package app.market;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.BinaryFunction;
import app.camera.compose.ResultUtils;

public final class BooleanFlagLambda extends SuspendLambda implements BinaryFunction {
    public boolean flag;

    public BooleanFlagLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BooleanFlagLambda lambda = new BooleanFlagLambda(2, continuation);
        // The cast and unboxing mean a null or non-Boolean value fails here, with a
        // NullPointerException or a ClassCastException.
        lambda.flag = (Boolean) value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flagValue = (Boolean) value;
        // The result is discarded; the call only makes a null argument fail before any copy is
        // made.
        flagValue.booleanValue();
        return ((BooleanFlagLambda) this.create(flagValue, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultUtils.rethrowFailure(outcome);
        boolean currentFlag = this.flag;
        // The primitive is boxed back to a Boolean, because invokeSuspend returns Object.
        return currentFlag;
    }
}
