/*
 * Coroutine body that passes a stored float, converted to an Integer, to a callback once. invoke
 * ignores the scope argument, creates a fresh copy with the same callback and value, runs it right
 * away and returns Unit.
 */
package app.rent;

import app.camera.compose.ResultUtils;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class FloatValueEmitter extends SuspendLambda implements BinaryFunction {
    public final Function1 callback;
    public final float value;

    public FloatValueEmitter(Function1 function1, float f, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.value = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FloatValueEmitter(this.callback, this.value, continuation);
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        FloatValueEmitter floatValueEmitter = (FloatValueEmitter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        floatValueEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The int cast truncates toward zero, so 3.7 is delivered as 3 and -2.5 as -2.
        this.callback.invoke(new Integer((int) this.value));
        return Unit.INSTANCE;
    }
}
