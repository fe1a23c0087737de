/*
 * A suspendable block that sets a shared Compose state flag to true. create copies it over the
 * same flag for a new continuation, and invoke builds such a copy and runs it at once;
 * invokeSuspend first hands its incoming result to ResultUtils.rethrowFailure, then writes the
 * flag.
 */
package app.pricing;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.camera.compose.ResultUtils;

public final class PricingFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flag;

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new PricingFlagSetter(this.flag, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws, though create never
        // reads it; whatever invokeSuspend returns, invoke returns Unit.
        PricingFlagSetter pricingFlagSetter = (PricingFlagSetter) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        pricingFlagSetter.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public PricingFlagSetter(MutableState mutableState, Continuation continuation) {
        // Arity 2 matches the two arguments invoke takes: a scope and a continuation.
        super(2, continuation);
        this.flag = mutableState;
    }
}
