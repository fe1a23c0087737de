/*
 * Carries the id of a cancelled ride as a serializable navigation result, compared by value on
 * rideId, with a text form that names TaxiScheduledRideCanceledResult.
 */
package app.taxi;

import java.io.Serializable;

import strings.AppendHelper;

public final class RideCanceledResult implements Serializable {
    public final int rideId;

    public RideCanceledResult(int rideId) {
        this.rideId = rideId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RideCanceledResult)) {
            return false;
        }
        // Equal exactly when the ids match, which keeps equals consistent with hashCode.
        return this.rideId == ((RideCanceledResult) obj).rideId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.rideId);
    }

    @Override
    public final String toString() {
        return AppendHelper.appendWithSuffix(new StringBuilder("TaxiScheduledRideCanceledResult(rideId="), this.rideId, ")");
    }
}
