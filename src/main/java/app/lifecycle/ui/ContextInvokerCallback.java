/*
 * A suspend block, taking a FlowCollector as its first argument, that calls the stored function
 * with its own coroutine context and returns Unit. create drops the collector, so each copy
 * carries only the function.
 */
package app.lifecycle.ui;

import Uf.Unit;

import app.camera.compose.I2_2;

import kotlin.jvm.functions.Function1;

import Zf.Continuation;

import bg.SuspendLambda;

import app.functional.Function2;

import wg.FlowCollector;

public final class ContextInvokerCallback extends SuspendLambda implements Function2 {
    public final Function1 action;

    public ContextInvokerCallback(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.action = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextInvokerCallback(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FlowCollector, or the cast throws ClassCastException.
        return ((ContextInvokerCallback) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        // getContext() is the context of the coroutine running this block, so the action sees that
        // coroutine's elements.
        action.invoke(getContext());
        return Unit.INSTANCE;
    }
}
