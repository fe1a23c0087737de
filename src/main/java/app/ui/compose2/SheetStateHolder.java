package app.ui.compose2;

public final class SheetStateHolder {
    /**
     * Pager state shared with the sheet.
     */
    public final w0.C_2 state;

    public SheetStateHolder(w0.E_2 pagerState) {
        this.state = pagerState;
    }
}
