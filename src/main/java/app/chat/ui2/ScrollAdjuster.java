/*
 * Posted by LayoutChangeListener to match the RecyclerView's bottom padding to the input box
 * height and to scroll by how far the box's top moved.
 */
package app.chat.ui2;

import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollState;

import zendesk.classic.messaging.ui.InputBox;

public final class ScrollAdjuster implements Runnable {
    public final int offset;
    public final LayoutChangeListener parent;
    public final int delta;

    public ScrollAdjuster(LayoutChangeListener parent, int offset, int delta) {
        this.parent = parent;
        this.offset = offset;
        this.delta = delta;
    }

    @Override
    public final void run() {
        LayoutChangeListener parent = this.parent;
        ScrollState state = parent.host;
        int left = ((RecyclerView) state.recyclerView).getPaddingLeft();
        int right = ((RecyclerView) parent.host.recyclerView).getPaddingRight();
        int top = ((RecyclerView) parent.host.recyclerView).getPaddingTop();
        // parent.source must be the InputBox here, because the height is read through that cast.
        int height = ((InputBox) parent.source).getHeight();
        int verticalPadding = ((RecyclerView) parent.host.recyclerView).getPaddingBottom();
        // Nothing happens when the padding already equals the height, so repeated layout passes do
        // not scroll again. Example: height 180 with padding 120, offset 1500 and delta 1300 sets
        // the bottom padding to 180 and scrolls by 200.
        if (height != verticalPadding) {
            ((RecyclerView) parent.host.recyclerView).setPadding(left, top, right, height);
            ((RecyclerView) parent.host.recyclerView).scrollBy(0, this.offset - this.delta);
        }
    }
}
