/*
 * Two-argument suspend lambda that takes a CoroutineScope and starts two child coroutines in it.
 * One is a SuspendRunner given the pointer scope and playback callback; the other is a
 * DragSuspendLambda given the pointer scope and selection. create makes a fresh copy that carries
 * the scope in result, and invoke creates that copy and runs its body once.
 */
package app.dispatch;

import app.camera.compose.ResultUtils;
import app.flow.collectors.SelectionController;
import app.functional.BinaryFunction;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import jobs.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import pointer.PointerInputScope;

public final class ScopeLauncher extends SuspendLambda implements BinaryFunction {
    public final PointerInputScope pointerScope;
    public final PlaybackCallback callback;
    public final SelectionController selection;
    public Object result;

    public ScopeLauncher(PointerInputScope pointerInputScope, PlaybackCallback playbackCallback, SelectionController selectionController, Continuation continuation) {
        super(2, continuation);
        this.pointerScope = pointerInputScope;
        this.callback = playbackCallback;
        this.selection = selectionController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScopeLauncher scopeLauncher = new ScopeLauncher(this.pointerScope, this.callback, this.selection, continuation);
        // invokeSuspend casts result to the CoroutineScope, so the scope must be stored by create
        // before the body runs.
        scopeLauncher.result = obj;
        return scopeLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScopeLauncher scopeLauncher = (ScopeLauncher) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scopeLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked before any coroutine is launched.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        PointerInputScope pointerInputScope = this.pointerScope;
        // Both launches return without being awaited, so invokeSuspend finishes at once while the
        // two children run concurrently in the given scope.
        CoroutineBuilders.launch(coroutineScope, null, 4, new SuspendRunner(pointerInputScope, this.callback, null), 1);
        CoroutineBuilders.launch(coroutineScope, null, 4, new DragSuspendLambda(pointerInputScope, this.selection, null), 1);
        return Unit.INSTANCE;
    }
}
