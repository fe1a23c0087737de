/*
 * Suspend lambda that ignores its argument and calls a() on the held b1.n_2. Each invoke builds a
 * fresh copy holding the same viewModel, runs the body at once and returns w_2.a.
 */
package app.promocode;

import Uf.w_2;

import Zf.f_2;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.d_2;

import tg.B_2;

public final class ResetPromoCodeContinuation extends i_2 implements d_2 {
    public final b1.n_2 viewModel;

    public ResetPromoCodeContinuation(b1.n_2 viewModel, f_2 p2) {
        super(2, p2);
        this.viewModel = viewModel;
    }

    @Override
    public f_2 create(Object p1, f_2 p2) {
        return new ResetPromoCodeContinuation(this.viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is cast to B_2, but create drops it.
        ResetPromoCodeContinuation resetPromoCodeContinuation = (ResetPromoCodeContinuation) this.create((B_2) p1, (f_2) p2);
        w_2 unit = w_2.a;
        resetPromoCodeContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object p1) {
        I2_2.b(p1);
        this.viewModel.a();
        return w_2.a;
    }
}
