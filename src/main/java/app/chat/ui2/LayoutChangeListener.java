/*
 * Reacts to a view's layout changes by posting scroll work to the RecyclerView held in a shared
 * ScrollState, with mode choosing between two behaviours.
 */
package app.chat.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.W_2;

import scroll.ScrollState;

import tasks.ScrollTask;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    /**
     * Mode 0 expects a W_2 here and any other mode expects an InputBox, because each branch casts
     * it to that type.
     */
    public final Object source;
    public final ScrollState host;

    public LayoutChangeListener(ScrollState host, Object source, int mode) {
        this.mode = mode;
        this.host = host;
        this.source = source;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                // Only a shrinking view counts, and only when the last item was the last visible
                // one before the change. Example: 10 items give last index 9; if
                // previousLastVisiblePosition is 9 when the bottom goes from 1800 to 1200, a
                // ScrollTask is posted.
                if (bottom < oldBottom) {
                    W_2 adapter = ((W_2) source);
                    int lastIndex = adapter.getItemCount() - 1;
                    ScrollState state = host;
                    if (lastIndex == state.previousLastVisiblePosition) {
                        ScrollTask runnable = new ScrollTask(state, 1, 5);
                        RecyclerView recyclerView = (RecyclerView) state.recyclerView;
                        // Posting defers the scroll until after the current layout pass.
                        recyclerView.post(runnable);
                    }
                }
                break;

            default: {
                ScrollState state = host;
                RecyclerView recyclerView = (RecyclerView) state.recyclerView;
                // oldTop and top become the adjuster's offset and delta, so it later scrolls by
                // oldTop minus top.
                Runnable runnable = new ScrollAdjuster(this, oldTop, top);
                recyclerView.post(runnable);
            }
        }
    }
}
