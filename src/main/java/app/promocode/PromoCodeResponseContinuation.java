/*
 * Handles a successful PromoCodeResponse for the promo code view model. It clears the typed code
 * inside a nested mutable snapshot and passes the response to onRedeemed. It then launches
 * AwaitFirstPromoCodeCoroutine in the view model's scope, with PromoCodeErrorHandler as its error
 * callback. Without a current mutable snapshot it throws IllegalStateException, and none of these
 * steps run.
 */
package app.promocode;

import Uf.w_2;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;



import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.BinaryFunction;

import tormevan.rider.data.user.PromoCodeResponse;

import kotlinx.coroutines.CoroutineScope;

public final class PromoCodeResponseContinuation extends i_2 implements BinaryFunction {
    /**
     * Response given to create; invokeSuspend reads it once.
     */
    public Object response;
    public final PromoCodeViewModel viewModel;

    public PromoCodeResponseContinuation(PromoCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PromoCodeResponseContinuation promoCodeResponseContinuation = new PromoCodeResponseContinuation(viewModel,
                continuation);
        promoCodeResponseContinuation.response = obj;
        return promoCodeResponseContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PromoCodeResponseContinuation promoCodeResponseContinuation = (PromoCodeResponseContinuation) create(
                (PromoCodeResponse) obj, (Continuation) obj2);
        kotlin.Unit unit = w_2.a;
        promoCodeResponseContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        I2_2.b(result);
        PromoCodeResponse response = (PromoCodeResponse) this.response;
        PromoCodeViewModel viewModel2 = viewModel;

        // Throws NullPointerException here if the view model has no navigator, before the code is
        // cleared.
        viewModel2.getNavigator().getClass();
        // Clears the entered code inside a nested mutable snapshot.
        androidx.compose.runtime.snapshots.Snapshot current = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrent();
        // Only a MutableSnapshot can hand out a nested mutable snapshot; any other current
        // snapshot falls through to the exception at the end.
        androidx.compose.runtime.snapshots.MutableSnapshot mutableSnapshot = current instanceof androidx.compose.runtime.snapshots.MutableSnapshot ? (androidx.compose.runtime.snapshots.MutableSnapshot) current : null;
        if (mutableSnapshot != null) {
            androidx.compose.runtime.snapshots.MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    // The nested snapshot is current only while the field is cleared; the finally
                    // puts the previous one back even if set_promoCode throws.
                    androidx.compose.runtime.snapshots.Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        viewModel2.set_promoCode("");
                    } finally {
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    // apply commits the cleared code to the enclosing snapshot, and check throws
                    // if that apply failed; dispose runs either way.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }

                // Reached only once the clear has been applied, so onRedeemed runs after the code
                // is empty.
                viewModel2.onRedeemed(response);
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel2);
                AwaitFirstPromoCodeCoroutine awaitFirstPromoCodeCoroutine = new AwaitFirstPromoCodeCoroutine(viewModel2,
                        null);
                PromoCodeErrorHandler promoCodeErrorHandler = new PromoCodeErrorHandler(2, null);
                // Runs the follow-up coroutine on the view model's dispatcher within
                // viewModelScope.
                DispatchAdapter.launchWithDefaults(
                        viewModel2.getDispatcher(),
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
