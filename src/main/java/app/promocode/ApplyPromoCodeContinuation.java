package app.promocode;

import Uf.w_2;

import Zf.f_2;

import app.codescan.ScanCodeResult;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.d_2;

/**
 * Handles one scan result. It stores the scanned code in the view model, then redeems it with the
 * scan details.
 */
public final class ApplyPromoCodeContinuation extends i_2 implements d_2 {
    public Object promoEvent;
    public final PromoCodeViewModel viewModel;

    public ApplyPromoCodeContinuation(PromoCodeViewModel viewModel, f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f_2 create(Object promoEvent, f_2 continuation) {
        ApplyPromoCodeContinuation applyPromoCodeContinuation = new ApplyPromoCodeContinuation(viewModel, continuation);
        // Only a ScanCodeResult is valid here; invoke casts to it, so any other type fails with
        // ClassCastException.
        applyPromoCodeContinuation.promoEvent = promoEvent;
        return applyPromoCodeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyPromoCodeContinuation applyPromoCodeContinuation = (ApplyPromoCodeContinuation) create(
                (ScanCodeResult) obj, (f_2) obj2);
        applyPromoCodeContinuation.invokeSuspend(w_2.a);
        // Returns TRUE regardless of what the body returns.
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        I2_2.b(result);
        ScanCodeResult scanCodeResult = (ScanCodeResult) promoEvent;
        String code = scanCodeResult.code;
        PromoCodeViewModel viewModel2 = viewModel;
        // The code is stored before redeeming, so the stored value matches the code being
        // redeemed.
        viewModel2.setPromoCode(code);
        viewModel2.redeemPromoCode(scanCodeResult.code, scanCodeResult.details);
        return Boolean.TRUE;
    }
}
