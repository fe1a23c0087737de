/*
 * Holds six theme values copied from an event sink and gives them value equality, so two states
 * with equal fields compare equal and hash alike.
 */
package app.camera.compose;

import java.util.Arrays;

public final class UiState {
    public final ColorScheme colors;
    public final TypographyScheme typography;
    public final ShapeScheme shapes;
    public final SpacingScheme spacing;
    public final Boolean variant;
    public final Float contrast;

    /**
     * Each cast throws ClassCastException if the sink holds a value of another type, while null
     * values pass through unchanged.
     */
    public UiState(C8.EventSink sink) {
        this.colors = (ColorScheme) sink.colors;
        this.typography = (TypographyScheme) sink.typography;
        this.shapes = (ShapeScheme) sink.shapes;
        this.spacing = (SpacingScheme) sink.spacing;
        this.variant = (Boolean) sink.variant;
        this.contrast = (Float) sink.contrast;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        // Fields are compared in declaration order, and && stops at the first mismatch.
        return H6.Preconditions.equal(this.colors, uiState.colors) && H6.Preconditions.equal(this.typography, uiState.typography) && H6.Preconditions.equal(this.shapes, uiState.shapes) && H6.Preconditions.equal(this.spacing, uiState.spacing) && H6.Preconditions.equal(this.variant, uiState.variant) && H6.Preconditions.equal(this.contrast, uiState.contrast);
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields as equals, in the same order, which keeps equal states
        // hashing alike; a field added to one method must be added to the other.
        return Arrays.hashCode(new Object[]{this.colors, this.typography, this.shapes, this.spacing, this.variant, this.contrast});
    }
}
