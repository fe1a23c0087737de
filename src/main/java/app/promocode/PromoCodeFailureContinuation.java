/*
 * Error callback that moves PromoCodeViewModel to the failure screen state. Each call casts its
 * argument to Throwable, builds a fresh copy holding the same view model, and runs updateState
 * with a null first argument and AddPromoCodeRouteScreen.failure.
 */
package app.promocode;

import Uf.w_2;

import kotlin.coroutines.Continuation;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.BinaryFunction;

public final class PromoCodeFailureContinuation extends i_2 implements BinaryFunction {
    public final PromoCodeViewModel viewModel;

    public PromoCodeFailureContinuation(PromoCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PromoCodeFailureContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PromoCodeFailureContinuation) create((Throwable) obj, (Continuation) obj2))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        viewModel.updateState(null, AddPromoCodeRouteScreen.failure);
        // Answers FALSE, unlike PromoCodeErrorHandler, which answers TRUE.
        return Boolean.FALSE;
    }
}
