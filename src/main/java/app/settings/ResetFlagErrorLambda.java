/*
 * A two-argument coroutine body that hands false to the owning SettingsViewModel's flagState, the
 * opposite of the true that EnableFlagLambda passes. onPositiveButtonClick gives it to
 * DispatchAdapter.launchWithDefaults as the fourth block. The first argument is accepted but never
 * read: create drops it and builds a fresh instance bound only to the continuation.
 */
package app.settings;

import app.camera.compose.I2_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import wg.P0_2;

public final class ResetFlagErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SettingsViewModel owner;

    public ResetFlagErrorLambda(SettingsViewModel viewmodel, Continuation continuation) {
        super(2, continuation);
        this.owner = viewmodel;
    }

    @Override
    public final Continuation create(Object throwable, Continuation continuation) {
        return new ResetFlagErrorLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object throwable, Object continuation) {
        ResetFlagErrorLambda resetFlagErrorLambda = (ResetFlagErrorLambda) create(throwable, (Continuation) continuation);
        resetFlagErrorLambda.invokeSuspend(Unit.INSTANCE);
        // invoke returns FALSE whatever the body yields; the body returns false as well.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        I2_2.b(suspendResult);
        P0_2 flow = owner.flagState;
        Boolean value = false;
        flow.p(null, value);
        return value;
    }
}
