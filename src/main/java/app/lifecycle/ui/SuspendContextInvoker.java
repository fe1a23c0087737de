/*
 * A suspend block with the same behaviour as ContextInvokerCallback: given a FlowCollector, it
 * calls the stored function with the running coroutine's context and returns Unit. create keeps
 * only the function, so the collector never reaches the action.
 */
package app.lifecycle.ui;

import Uf.Unit;

import app.camera.compose.I2_2;

import kotlin.jvm.functions.Function1;

import Zf.Continuation;

import bg.SuspendLambda;

import app.functional.Function2;

import wg.FlowCollector;

public final class SuspendContextInvoker extends SuspendLambda implements Function2 {
    public final Function1 action;

    public SuspendContextInvoker(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.action = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendContextInvoker(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FlowCollector, or the cast throws ClassCastException.
        return ((SuspendContextInvoker) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        // getContext() is taken from this running block, so each run hands the action its current
        // coroutine context.
        this.action.invoke(getContext());
        return Unit.INSTANCE;
    }
}
