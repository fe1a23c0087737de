/*
 * Table built at class load: RideStatus ordinals 3, 5 and 6 become 1, 2 and 3, and every other
 * ordinal stays 0, which matches none of TaxiRideCollector's cases.
 */
package app.map;

import app.cache2.RideStatus;

// Maps ride status ordinals to the cases handled by TaxiRideCollector.
public abstract class RideStatusMapping {
    public static final int[] $SwitchMap$RideStatus;

    static {
        int[] is = new int[RideStatus.values().length];
        try {
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$RideStatus = is;
    }
}
