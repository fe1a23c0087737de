package app.tormevan.theme;

import app.dispatch.CaptureUtils;

import graphics.Color;

import L0.P_2;
import L0.e0_2;
import L0.r_2;

/**
 * Theme colours held as observable state, so a change to one value recomposes readers without
 * rebuilding the object.
 */
public final class ThemeColors {
    public final e0_2 background;
    public final e0_2 surface;
    public final e0_2 primary;
    public final e0_2 onPrimary;
    public final e0_2 outline;
    public final e0_2 error;
    public final e0_2 success;
    public final e0_2 warning;
    public final e0_2 disabled;

    public ThemeColors(long background, long surface, long primary,
                       long onPrimary, long outline, long error,
                       long success, long warning, long disabled) {
        // Background uses r_2.R on a boxed Color, while the rest use createLongState with the same
        // policy P_2.e.
        this.background = r_2.R(new Color(background), P_2.e);
        this.surface = CaptureUtils.createLongState(surface, P_2.e);
        this.primary = CaptureUtils.createLongState(primary, P_2.e);
        this.onPrimary = CaptureUtils.createLongState(onPrimary, P_2.e);
        this.outline = CaptureUtils.createLongState(outline, P_2.e);
        this.error = CaptureUtils.createLongState(error, P_2.e);
        this.success = CaptureUtils.createLongState(success, P_2.e);
        this.warning = CaptureUtils.createLongState(warning, P_2.e);
        this.disabled = CaptureUtils.createLongState(disabled, P_2.e);
    }

    /**
     * Getters unwrap the packed ARGB long; only five of the nine colours have one.
     */
    public final long getError() {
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
