/*
 * Coroutine block that clears the view model's loading flag: invokeSuspend sets loadingState to
 * false and returns false. invoke takes a Throwable as its first argument, builds a fresh instance
 * through create, and runs it at once.
 */
package app.taxi2;

import app.camera.compose.I2_2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearLoadingLambda extends coroutines.internal.SuspendLambda implements app.functional.BinaryFunction {
    public final WhereToGoViewModel viewModel;

    public ClearLoadingLambda(WhereToGoViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearLoadingLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ClearLoadingLambda) create((Throwable) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Uf.w_2.a);
        // The result of invokeSuspend is thrown away, so every caller of invoke gets
        // Boolean.FALSE.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        MutableStateFlow loadingState = this.viewModel.loadingState;
        Boolean bool = Boolean.FALSE;
        loadingState.setValue(bool);
        return bool;
    }
}
