/*
 * Immutable, serializable value pairing a vehicle id with a damage-reporting flag. Equality, hash
 * code and text all use both fields, so two events with the same id but different flags are
 * distinct.
 */
package app.map;

import java.io.Serializable;

public final class EndRideEvent implements Serializable {
    public final int vehicleId;
    public final boolean damageReportingEnabled;

    public EndRideEvent(int vehicleId, boolean damageReportingEnabled) {
        this.vehicleId = vehicleId;
        this.damageReportingEnabled = damageReportingEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a cast.
        if (!(other instanceof EndRideEvent)) return false;
        EndRideEvent event = (EndRideEvent) other;
        int otherVehicleId = event.vehicleId;
        if (vehicleId != otherVehicleId) return false;
        return damageReportingEnabled == event.damageReportingEnabled;
    }

    @Override
    public final int hashCode() {
        int result = vehicleId;
        int componentKey = 31 * result;
        boolean enabled = damageReportingEnabled;
        // 1231 and 1237 are the hash codes Boolean gives true and false, so the result is 31 ×
        // vehicleId plus that value; for vehicleId 5 with reporting on it is 155 + 1231 = 1386.
        return componentKey + (enabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EndRideEvent(vehicleId=");
        sb.append(vehicleId).append(", damageReportingEnabled=");
        sb.append(damageReportingEnabled);
        sb.append(")");
        return sb.toString();
    }
}
