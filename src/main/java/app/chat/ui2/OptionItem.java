/*
 * Pairs a text label with the click listener to run for it; both are fixed at construction.
 */
package app.chat.ui2;

import android.view.View;

public final class OptionItem {
    public final View.OnClickListener clickListener;
    public final String label;

    public OptionItem(String label, View.OnClickListener clickListener) {
        this.label = label;
        this.clickListener = clickListener;
    }
}
