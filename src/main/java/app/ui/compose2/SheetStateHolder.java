/*
 * Holds one Compose foundation PagerState, fixed at construction.
 */
package app.ui.compose2;

public final class SheetStateHolder {
    public final androidx.compose.foundation.pager.PagerState state;

    public SheetStateHolder(androidx.compose.foundation.pager.PagerState pagerState) {
        this.state = pagerState;
    }
}
