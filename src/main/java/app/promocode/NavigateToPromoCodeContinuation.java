/*
 * Suspend lambda started with a CoroutineScope that wires scan results to the promo code screen.
 * It fetches the view model's NavigationChannel and asks it for results posted to
 * "addPromoCodeRoute". ThrowableUtils.launchInScope then runs them in that scope, together with
 * HomeResultType.ScanCodeNavigationResult and an ApplyPromoCodeContinuation as the handler.
 */
package app.promocode;

import Uf.w_2;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.camera.compose.ThrowableUtils;

import app.navigation3.NavigationChannel;

import app.ui.selectors.HomeResultType;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.I2_2;

import kotlin.jvm.functions.Function2;


import kotlinx.coroutines.CoroutineScope;

public final class NavigateToPromoCodeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope passed to create; invokeSuspend launches the result handling in it.
     */
    public Object scope;
    public final PromoCodeViewModel viewModel;

    public NavigateToPromoCodeContinuation(PromoCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigateToPromoCodeContinuation navigateToPromoCodeContinuation = new NavigateToPromoCodeContinuation(viewModel,
                continuation);
        navigateToPromoCodeContinuation.scope = obj;
        return navigateToPromoCodeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a fresh copy bound to the scope and runs its body synchronously.
        NavigateToPromoCodeContinuation navigateToPromoCodeContinuation = (NavigateToPromoCodeContinuation) create(
                (CoroutineScope) obj, (Continuation) obj2);
        Unit unit = w_2.a;
        navigateToPromoCodeContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PromoCodeViewModel currentViewModel = viewModel;
        NavigationChannel navigationChannel = currentViewModel.getNavigator();
        if (navigationChannel == null) {
            navigationChannel = null;
        }

        // The route key matches the one PromoCodeRoutes navigates to; the handler is built with
        // the same view model and a null completion.
        ThrowableUtils.launchInScope(
                navigationChannel.observeResults("addPromoCodeRoute"),
                HomeResultType.ScanCodeNavigationResult,
                coroutineScope,
                new ApplyPromoCodeContinuation(currentViewModel, null));
        return w_2.a;
    }
}
