/*
 * Computes where a stepped int range really ends and compares two ints. Of the two, only
 * adjustLastStep holds any logic.
 */
package app.ui2;

public abstract class IntRangeUtils {
    public static final boolean valuesEqual(int value1, int value2) {
        return value1 == value2;
    }

    /**
     * Returns the last value reached from value1 in steps of value3 that does not pass value2.
     * When the range is empty (value1 >= value2 for a positive step, value1 <= value2 for a
     * negative step) it returns value2 unchanged. A zero step throws.
     */
    public static final int adjustLastStep(int value1, int value2, int value3) {
        int endValue;
        if (value3 > 0) {
            if (value1 < value2) {
                // Remainders are shifted into 0..value3-1 so that negative bounds work. For
                // example, 0 to 10 by 3 gives remainders 1 and 0, an offset of 1, and an end of 9.
                int rem = value2 % value3;
                if (rem < 0) {
                    rem += value3;
                }
                int rem2 = value1 % value3;
                if (rem2 < 0) {
                    rem2 += value3;
                }
                int stepOffset = (rem - rem2) % value3;
                if (stepOffset < 0) {
                    stepOffset += value3;
                }
                endValue = value2 - stepOffset;
                return endValue;
            }
        } else if (value3 < 0) {
            // Mirror case: 10 down to 0 by -3 gives remainders 1 and 0, an offset of 1, and an end
            // of 0 + 1 = 1.
            if (value1 > value2) {
                int absStep = -value3;
                int rem = value1 % absStep;
                if (rem < 0) {
                    rem += absStep;
                }
                int rem2 = value2 % absStep;
                if (rem2 < 0) {
                    rem2 += absStep;
                }
                int stepOffset = (rem - rem2) % absStep;
                if (stepOffset < 0) {
                    stepOffset += absStep;
                }
                endValue = value2 + stepOffset;
                return endValue;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return value2;
    }
}
