/*
 * Keeps a RecyclerView at its end when c is called with new item positions.
 */
package app.chat.ui2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Y_2;

import scroll.ScrollState;

import tasks.ScrollTask;

public final class ScrollEndListener extends Y_2 {
    public final RecyclerView recyclerView;
    public final ScrollState state;

    public ScrollEndListener(ScrollState state, RecyclerView recyclerView) {
        this.state = state;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void c(int positionStart, int itemCount) {
        // canScrollVertically(1) is true while there is more content below, so only a list already
        // at its end posts the scroll task.
        if (this.recyclerView.canScrollVertically(1)) {
            return;
        }

        {
            ScrollState state = this.state;
            ScrollTask runnable = new ScrollTask(state, 3, 5);
            RecyclerView recyclerView = (RecyclerView) state.recyclerView;
            // The task is posted to the ScrollState's RecyclerView, not the recyclerView field.
            recyclerView.post(runnable);
        }
    }
}
