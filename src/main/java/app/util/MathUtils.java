package app.util;

/**
 * Number helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** value limited to min..max. */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
