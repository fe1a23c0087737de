/*
 * Shows the keyboard through JsonWriterHelper.showKeyboard with the captured FocusManager, but
 * only when the captured visibility state currently holds true. The coroutine's scope argument is
 * unused.
 */
package app.taxi2;

import base.Unit;
import continuation.Continuation;
import coroutines.CoroutineScope;
import app.dispatch6.FocusManager;
import app.functional.BinaryFunction;
import helpers.JsonWriterHelper;
import lambdas.SuspendLambda;
import state.ComposeState;
import state.SnapshotState;
import app.camera.compose.ResultUtils;

public final class ShowKeyboardAction extends SuspendLambda implements BinaryFunction {
    public final FocusManager pagerState;
    /**
     * Declared as ComposeState, but create and invokeSuspend cast it back to SnapshotState, so it
     * must be one.
     */
    public final ComposeState visibleState;

    public ShowKeyboardAction(FocusManager p0, SnapshotState p1, Continuation p2) {
        super(2, p2);
        this.pagerState = p0;
        this.visibleState = p1;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ShowKeyboardAction(this.pagerState, (SnapshotState)this.visibleState, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (ShowKeyboardAction)this.create((CoroutineScope)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);

        // The value is read once per run; a later change to the state does not show the keyboard
        // unless the action runs again.
        boolean v0 = (Boolean)((SnapshotState) visibleState).getValue();
        if (v0) JsonWriterHelper.showKeyboard(pagerState);

        return Unit.INSTANCE;
    }

}
