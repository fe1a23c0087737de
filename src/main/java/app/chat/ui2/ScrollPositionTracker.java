/*
 * On each b call, records the last visible adapter position in a shared ScrollState and keeps the
 * one before it in previousLastVisiblePosition, which LayoutChangeListener compares against.
 */
package app.chat.ui2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f0_2;
import androidx.recyclerview.widget.j0_2;

import scroll.ScrollState;

public final class ScrollPositionTracker extends j0_2 {
    public final LinearLayoutManager layoutManager;
    public final ScrollState state;

    public ScrollPositionTracker(ScrollState state, LinearLayoutManager layoutManager) {
        this.state = state;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {

        // Saved before the overwrite below; otherwise both fields would hold the new position.
        state.previousLastVisiblePosition = state.lastVisiblePosition;
        View view = layoutManager.U0(layoutManager.w() - 1, -1, true, false);
        // -1 stands for no view found.
        state.lastVisiblePosition = view != null ? f0_2.K(view) : -1;
    }
}
