/*
 * Cancelable handle holding an index and a request time, plus a PrecomposedSlotHandle that cancel
 * disposes.
 */
package lazylist;

import androidx.compose.ui.layout.SubcomposeLayoutState.PrecomposedSlotHandle;

public final class CancelableHandle implements Cancelable {
    public final int index;
    public final long requestTime;
    public boolean cancelled;
    public PrecomposedSlotHandle disposable;

    public CancelableHandle(int index, long requestTime) {
        this.index = index;
        this.requestTime = requestTime;
    }

    @Override
    public void cancel() {
        // Repeat calls return here, so disposable is disposed at most once.
        if (cancelled) return;
        cancelled = true;

        PrecomposedSlotHandle disp = disposable;
        if (disp != null) {
            disp.dispose();
        }
        // Cleared so the handle keeps no reference after cancel.
        disposable = null;
    }
}
