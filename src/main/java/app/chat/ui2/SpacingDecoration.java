package app.chat.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c0_2;
import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.w0_2;

import java.util.WeakHashMap;

import viewcompat.ViewCompatState;

/**
 * Adds horizontal spacing between items on the side set by the layout direction.
 */
public final class SpacingDecoration extends c0_2 {
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, s0_2 state) {
        int adapterPosition;
        super.getItemOffsets(outRect, view, parent, state);

        w0_2 viewHolder = RecyclerView.M(view);
        if (viewHolder != null) {
            adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        } else {
            adapterPosition = -1;
        }

        // A view with no adapter position gets no offset.
        if (adapterPosition == -1) {
            return;
        }

        // The first item gets no spacing. Others get it on the right in left-to-right layout and
        // on the left otherwise.
        boolean isFirst = adapterPosition == 0;
        WeakHashMap map = ViewCompatState.viewMap;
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
