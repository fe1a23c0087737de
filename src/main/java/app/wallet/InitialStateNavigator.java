/*
 * Coroutine body that, when the observed payment state is PaymentState.None, launches a
 * WalletInitEffect for the stored CoroutineScopeHolder. It keeps the scope and state it was built
 * with and ignores the scope passed to invoke, so the launched job belongs to the stored
 * TaxiTabEvent scope. Any other state value launches nothing.
 */
package app.wallet;

import app.ui.compose.CoroutineScopeHolder;

import composestate.ComposeState;

import composestate.MutableState;

import app.camera.compose.ResultUtils;

import coroutines.threadlocal.TaxiTabEvent;

import kotlinx.coroutines.CoroutineScope;

import scopes.CoroutineBuilders;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class InitialStateNavigator extends SuspendLambda implements BinaryFunction {
    /**
     * Declared as CoroutineScope but filled from the constructor's TaxiTabEvent; create casts it
     * back, so the stored object must remain a TaxiTabEvent.
     */
    public final CoroutineScope scope;
    public final ComposeState state;
    public final CoroutineScopeHolder navigator;

    public InitialStateNavigator(TaxiTabEvent taxiTabEvent, MutableState mutableState, CoroutineScopeHolder coroutineScopeHolder, Continuation continuation) {
        super(2, continuation);
        this.scope = taxiTabEvent;
        this.state = mutableState;
        this.navigator = coroutineScopeHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitialStateNavigator((TaxiTabEvent) this.scope, (MutableState) this.state, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialStateNavigator initialStateNavigator = (InitialStateNavigator) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initialStateNavigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // The state is read once, when the body runs; a later change to None does not start a
        // launch from here.
        if ((PaymentState) this.state.getValue() == PaymentState.None) {
            WalletInitEffect walletInitEffect = new WalletInitEffect(this.navigator, null);
            CoroutineBuilders.launch(this.scope, null, 0, walletInitEffect, 3);
        }
        return Unit.INSTANCE;
    }
}
