/*
 * A one-argument coroutine body that hands true to the owning SettingsViewModel's flagState.
 * SettingsViewModel.onPositiveButtonClick passes it as the first block to
 * DispatchAdapter.launchWithDefaults. invoke runs the body once on a fresh copy and returns Unit.
 */
package app.settings;

import app.camera.compose.I2_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import wg.P0_2;

public final class EnableFlagLambda extends SuspendLambda implements Function1<Object, Object> {

    public final SettingsViewModel owner;

    public EnableFlagLambda(SettingsViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.owner = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EnableFlagLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // create binds a new instance to the caller's continuation, so the body runs on that copy
        // and this instance is not run itself.
        EnableFlagLambda enableFlagLambda = (EnableFlagLambda) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        enableFlagLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        I2_2.b(result);
        P0_2 flow = owner.flagState;
        Boolean value = true;
        flow.p(null, value);
        return Unit.INSTANCE;
    }
}
