package app.promocode;

import Uf.w_2;

import Zf.f_2;

import androidx.lifecycle.z0_2;

import app.DispatchAdapter;

import app.ui.compose2.ResponseUpdate;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.d_2;

import tormevan.rider.data.user.PromoCodeResponse;

import tg.B_2;

/**
 * Success path for a promo code response. It clears the entered code in a nested snapshot,
 * publishes the response, then launches AwaitFirstPromoCodeCoroutine.
 */
public final class PromoCodeResponseContinuation extends i_2 implements d_2 {
    public Object response;
    public final PromoCodeViewModel viewModel;

    public PromoCodeResponseContinuation(PromoCodeViewModel viewModel, f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        PromoCodeResponseContinuation promoCodeResponseContinuation = new PromoCodeResponseContinuation(viewModel,
                continuation);
        promoCodeResponseContinuation.response = obj;
        return promoCodeResponseContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PromoCodeResponseContinuation promoCodeResponseContinuation = (PromoCodeResponseContinuation) create(
                (PromoCodeResponse) obj, (f_2) obj2);
        w_2 unit = w_2.a;
        promoCodeResponseContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        I2_2.b(result);
        PromoCodeResponse response = (PromoCodeResponse) this.response;
        PromoCodeViewModel viewModel2 = viewModel;

        viewModel2.navigator.getClass();
        // Clears the entered code inside a nested mutable snapshot.
        V0.g_2 current = V0.n_2.j();
        // Only a mutable current snapshot can create a nested one. A read-only snapshot, or a null
        // nested snapshot, ends in IllegalStateException.
        V0.c_2 mutableSnapshot = current instanceof V0.c_2 ? (V0.c_2) current : null;
        if (mutableSnapshot != null) {
            V0.c_2 nestedSnapshot = mutableSnapshot.B(null, null);
            if (nestedSnapshot != null) {
                try {
                    V0.g_2 previousSnapshot = nestedSnapshot.j();
                    try {
                        pg.k_2[] memberHolderArr = PromoCodeViewModel.delegatedProperties;
                        pg.k_2 memberHolder = memberHolderArr[0];
                        // The empty string resets the stored code. The write happens while the
                        // nested snapshot is current.
                        viewModel2.promoCodeStore.emit("", memberHolder);
                    } finally {
                        // Restores the previous current snapshot even if emit throws.
                        V0.g_2.p(previousSnapshot);
                    }
                    // Applied only when the write completed. If emit throws, apply is skipped, but
                    // the outer finally still disposes.
                    nestedSnapshot.v().d();
                } finally {
                    // The nested snapshot is always disposed, whether or not it was applied.
                    nestedSnapshot.c();
                }

                // The response is published only after the cleared code has been applied.
                viewModel2.updateState(null, new ResponseUpdate(14, response));
                B_2 scope = z0_2.j(viewModel2);
                AwaitFirstPromoCodeCoroutine awaitFirstPromoCodeCoroutine = new AwaitFirstPromoCodeCoroutine(viewModel2,
                        null);
                // Any failure in the launched work is absorbed; this handler returns TRUE for
                // every throwable.
                PromoCodeErrorHandler promoCodeErrorHandler = new PromoCodeErrorHandler(2, null);
                DispatchAdapter.launchCatching(
                        viewModel2.uiController,
                        scope,
                        null,
                        awaitFirstPromoCodeCoroutine,
                        null,
                        promoCodeErrorHandler,
                        null,
                        42);
                return w_2.a;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
