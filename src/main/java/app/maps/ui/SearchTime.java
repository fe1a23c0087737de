/*
 * Pairs a count of seconds already passed with the milliseconds since boot at the moment of
 * construction. SystemClock.elapsedRealtime keeps counting through sleep and does not change when
 * the wall clock is set. Equality and hashing use both fields, so instances created at different
 * milliseconds are unequal even with the same seconds.
 */
package app.maps.ui;

import android.os.SystemClock;

public final class SearchTime {
    public final int secondsPassed;
    public final long elapsedMillisSinceBoot;

    public SearchTime(int i) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.secondsPassed = i;
        this.elapsedMillisSinceBoot = elapsedRealtime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchTime)) {
            return false;
        }
        SearchTime searchTime = (SearchTime) obj;
        // Both fields must match. Equal seconds alone are not enough.
        if (this.secondsPassed != searchTime.secondsPassed) {
            return false;
        }
        if (this.elapsedMillisSinceBoot != searchTime.elapsedMillisSinceBoot) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long elapsed = this.elapsedMillisSinceBoot;
        // The long is folded into an int by XORing its upper half into its lower half. Example:
        // secondsPassed 3 and elapsed 5000 give 3*31 + 5000 = 5093.
        return (this.secondsPassed * 31) + (int) (elapsed ^ (elapsed >>> 32));
    }

    @Override
    public final String toString() {
        return "TaxiRideSearchTime(secondsPassed=" + this.secondsPassed + ", elapsedMillisSinceBootWhenCreated=" + this.elapsedMillisSinceBoot + ")";
    }
}
