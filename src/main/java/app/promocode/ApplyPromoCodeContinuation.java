/*
 * Suspend lambda that receives a ScanCodeResult and applies it to the promo code screen: the
 * scanned code is written into PromoCodeViewModel and then redeemed together with its type.
 * NavigateToPromoCodeContinuation creates it as the handler for scan results that come back to the
 * promo code route.
 */
package app.promocode;

import Uf.w_2;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.codescan.ScanCodeResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.I2_2;

import app.functional.BinaryFunction;

public final class ApplyPromoCodeContinuation extends SuspendLambda implements BinaryFunction {
    /**
     * The ScanCodeResult this copy runs on; create stores it and invokeSuspend casts it back.
     */
    public Object promoEvent;
    public final PromoCodeViewModel viewModel;

    public ApplyPromoCodeContinuation(PromoCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object promoEvent, Continuation continuation) {
        ApplyPromoCodeContinuation applyPromoCodeContinuation = new ApplyPromoCodeContinuation(viewModel, continuation);
        applyPromoCodeContinuation.promoEvent = promoEvent;
        return applyPromoCodeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the result, runs its body at once and answers TRUE whatever
        // the body returns.
        ApplyPromoCodeContinuation applyPromoCodeContinuation = (ApplyPromoCodeContinuation) create(
                (ScanCodeResult) obj, (Continuation) obj2);
        applyPromoCodeContinuation.invokeSuspend(w_2.a);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        I2_2.b(result);
        ScanCodeResult scanCodeResult = (ScanCodeResult) promoEvent;
        String code = scanCodeResult.getCode();
        PromoCodeViewModel viewModel2 = viewModel;
        viewModel2.setPromoCode(code);
        viewModel2.redeemPromoCode(scanCodeResult.getCode(), scanCodeResult.getType());
        return Boolean.TRUE;
    }
}
