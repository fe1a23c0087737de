package app.promocode;

import Uf.w_2;

import Zf.f_2;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.d_2;

/**
 * Failure path for a promo code request. It moves the screen to AddPromoCodeRouteScreen.failure
 * and returns FALSE, unlike PromoCodeErrorHandler, which returns TRUE.
 */
public final class PromoCodeFailureContinuation extends i_2 implements d_2 {
    public final PromoCodeViewModel viewModel;

    public PromoCodeFailureContinuation(PromoCodeViewModel viewModel, f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new PromoCodeFailureContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The throwable is cast but never read.
        return ((PromoCodeFailureContinuation) create((Throwable) obj, (f_2) obj2))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        viewModel.updateState(null, AddPromoCodeRouteScreen.failure);
        return Boolean.FALSE;
    }
}
