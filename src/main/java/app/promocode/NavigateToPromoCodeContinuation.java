package app.promocode;

import Uf.w_2;

import Zf.f_2;

import app.camera.compose.ThrowableUtils;

import app.navigation3.NavigationChannel;

import app.ui.selectors.HomeResultType;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.d_2;

import kotlin.reflect.impl.k_2;

import tg.B_2;

/**
 * Starts collecting results delivered to "addPromoCodeRoute" and hands each
 * ScanCodeNavigationResult to ApplyPromoCodeContinuation.
 */
public final class NavigateToPromoCodeContinuation extends i_2 implements d_2 {
    public Object scope;
    public final PromoCodeViewModel viewModel;

    public NavigateToPromoCodeContinuation(PromoCodeViewModel viewModel, f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        NavigateToPromoCodeContinuation navigateToPromoCodeContinuation = new NavigateToPromoCodeContinuation(viewModel,
                continuation);
        // The scope given to create is kept so invokeSuspend can launch the collection in that
        // same scope.
        navigateToPromoCodeContinuation.scope = obj;
        return navigateToPromoCodeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateToPromoCodeContinuation navigateToPromoCodeContinuation = (NavigateToPromoCodeContinuation) create(
                (B_2) obj, (f_2) obj2);
        w_2 unit = w_2.a;
        navigateToPromoCodeContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        B_2 coroutineScope = (B_2) this.scope;
        k_2[] memberHolderArr = PromoCodeViewModel.delegatedProperties;
        PromoCodeViewModel currentViewModel = viewModel;
        NavigationChannel navigationChannel = currentViewModel.navigationChannel;
        if (navigationChannel == null) {
            navigationChannel = null;
        }

        // The key must equal the route name in PromoCodeRoutes.promoCodeRoute; results sent to any
        // other route are not seen here.
        ThrowableUtils.launchInScope(
                navigationChannel.observeResults("addPromoCodeRoute"),
                HomeResultType.ScanCodeNavigationResult,
                coroutineScope,
                new ApplyPromoCodeContinuation(currentViewModel, null));
        return w_2.a;
    }
}
