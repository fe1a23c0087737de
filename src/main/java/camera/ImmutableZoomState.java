/*
 * Immutable snapshot of zoom: current, maximum and minimum ratio plus linear zoom. Equality and
 * hashing use the exact bit patterns of all four floats.
 */
package camera;

public final class ImmutableZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImmutableZoomState) {
            ImmutableZoomState other = (ImmutableZoomState) o;
            // Comparing bits makes NaN equal to NaN and 0.0 unequal to -0.0, unlike comparing with
            // ==.
            return Float.floatToIntBits(zoomRatio) == Float.floatToIntBits(other.zoomRatio)
                    && Float.floatToIntBits(maxZoomRatio) == Float.floatToIntBits(other.maxZoomRatio)
                    && Float.floatToIntBits(minZoomRatio) == Float.floatToIntBits(other.minZoomRatio)
                    && Float.floatToIntBits(linearZoom) == Float.floatToIntBits(other.linearZoom);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from zoomRatio's bits XOR 0xf4243, then for each following field multiplies by
        // 1000003 and XORs in that field's bits. Because field order matters, swapping two values
        // usually changes the hash.
        return (((Float.floatToIntBits(zoomRatio) ^ 0xf4243) * 1000003 ^ Float.floatToIntBits(maxZoomRatio)) * 1000003
                ^ Float.floatToIntBits(minZoomRatio)) * 1000003 ^ Float.floatToIntBits(linearZoom);
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + zoomRatio + ", maxZoomRatio=" + maxZoomRatio + ", minZoomRatio="
                + minZoomRatio + ", linearZoom=" + linearZoom + "}";
    }
}
