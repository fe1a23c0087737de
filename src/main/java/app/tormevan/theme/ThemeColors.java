/*
 * Holds nine theme colours, each stored as a Color inside a MutableState made by r_2.R with P_2.e,
 * so a colour can be replaced through its state after construction. The getters unwrap the state
 * back to its long value. Five of the nine colours have getters here; the rest are read through
 * the public fields.
 */
package app.tormevan.theme;

import graphics.Color;

import L0.P_2;
import L0.r_2;

import androidx.compose.runtime.MutableState;

public final class ThemeColors {
    public final MutableState background;
    public final MutableState surface;
    public final MutableState primary;
    public final MutableState onPrimary;
    public final MutableState outline;
    public final MutableState error;
    public final MutableState success;
    public final MutableState warning;
    public final MutableState disabled;

    /**
     * Arguments are positional longs in the same order as the fields, so swapping two at a call
     * site swaps those colours without any compile error.
     */
    public ThemeColors(long background, long surface, long primary,
                       long onPrimary, long outline, long error,
                       long success, long warning, long disabled) {
        // Each colour is a state of a boxed Color under the policy P_2.e.
        this.background = r_2.R(new Color(background), P_2.e);
        this.surface = r_2.R(new Color(surface), P_2.e);
        this.primary = r_2.R(new Color(primary), P_2.e);
        this.onPrimary = r_2.R(new Color(onPrimary), P_2.e);
        this.outline = r_2.R(new Color(outline), P_2.e);
        this.error = r_2.R(new Color(error), P_2.e);
        this.success = r_2.R(new Color(success), P_2.e);
        this.warning = r_2.R(new Color(warning), P_2.e);
        this.disabled = r_2.R(new Color(disabled), P_2.e);
    }

    public final long getError() {
        // The cast assumes the state still holds a Color; any other value stored in error would
        // fail here with ClassCastException.
        return ((Color) this.error.getValue()).value;
    }

    public final long getOutline() {
        return ((Color) this.outline.getValue()).value;
    }

    public final long getSurface() {
        return ((Color) this.surface.getValue()).value;
    }

    public final long getBackground() {
        return ((Color) this.background.getValue()).value;
    }

    public final long getOnPrimary() {
        return ((Color) this.onPrimary.getValue()).value;
    }
}
