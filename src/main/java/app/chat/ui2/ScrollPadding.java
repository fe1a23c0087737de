/*
 * Holds three int values and applies them to up to three views: two of them through setVisibility
 * and one as a bottom margin.
 */
package app.chat.ui2;

import android.view.View;

import android.view.ViewGroup.MarginLayoutParams;

public final class ScrollPadding {
    public final int topMargin;
    public final int bottomMargin;
    public final int sideMargin;

    public ScrollPadding(int topMargin, int bottomMargin, int sideMargin) {
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.sideMargin = sideMargin;
    }

    /**
     * Null top and side views are skipped. bottomView must be non-null and have margin layout
     * params, or this throws.
     */
    public final void applyVisibility(View bottomView, View topView, View sideView) {
        if (topView != null) {
            // topMargin goes to setVisibility, so it must hold one of View's visibility constants;
            // the same holds for sideMargin below.
            topView.setVisibility(topMargin);
        }

        if (sideView != null) {
            sideView.setVisibility(sideMargin);
        }

        MarginLayoutParams layoutParams = (MarginLayoutParams) bottomView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        // requestLayout is needed for the changed margin to take effect.
        bottomView.requestLayout();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ScrollPadding that = (ScrollPadding) o;
        // sideMargin is not compared, so (0, 16, 8) and (0, 16, 4) are equal.
        return topMargin == that.topMargin && bottomMargin == that.bottomMargin;
    }

    @Override
    public int hashCode() {
        // Matches equals by leaving sideMargin out; example: (0, 16, 8) hashes to 16.
        return topMargin * 31 + bottomMargin;
    }
}
