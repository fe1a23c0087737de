package app.taxi2;

import app.camera.compose.I2_2;

import wg.P0_2;

/**
 * Runs with a Throwable but never reads it; its only effect is clearing the loading flag.
 */
public final class ClearLoadingLambda extends bg.i_2 implements ig.d_2 {
    public final WhereToGoViewModel viewModel;

    public ClearLoadingLambda(WhereToGoViewModel viewModel, Zf.f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        return new ClearLoadingLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ClearLoadingLambda) create((Throwable) obj, (Zf.f_2) obj2)).invokeSuspend(Uf.w_2.a);
        // Returns FALSE whatever invokeSuspend returns.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        P0_2 loadingState = this.viewModel.loadingState;
        Boolean bool = Boolean.FALSE;
        loadingState.p(null, bool);
        return bool;
    }
}
