/*
 * Adds horizontal spacing beside list items, on the opposite side for right-to-left layouts.
 */
package app.chat.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SpacingDecoration extends ItemDecoration {
    /**
     * Starts at 0, so no spacing appears until it is set.
     */
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        int adapterPosition;
        // The super call clears outRect, so any case skipped below ends with no offset.
        super.getItemOffsets(outRect, view, parent, state);

        ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder != null) {
            adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        } else {
            adapterPosition = -1;
        }

        // -1 means the holder has no adapter position, for example while it is being removed.
        if (adapterPosition == -1) {
            return;
        }

        // Example with spacing 8 in a left-to-right layout: position 0 gets no offset, and
        // positions 1 and 2 each get 8 on the right; in right-to-left the 8 goes on the left
        // instead.
        boolean isFirst = adapterPosition == 0;
        boolean isLtr = parent.getLayoutDirection() == 0;
        int spacingValue = this.spacing;
        if (isLtr) {
            if (!isFirst) {
                outRect.set(0, 0, spacingValue, 0);
            }
        } else if (!isFirst) {
            outRect.set(spacingValue, 0, 0, 0);
        }
    }
}
