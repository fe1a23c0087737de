/*
 * Immutable, serializable value holding a vehicle id and its paused flag, compared and hashed by
 * both fields.
 */
package app.map;

import java.io.Serializable;

public final class VehiclePauseUpdate implements Serializable {
    public final int vehicleId;
    public final boolean paused;

    public VehiclePauseUpdate(int vehicleId, boolean paused) {
        this.vehicleId = vehicleId;
        this.paused = paused;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) is false.
        if (!(other instanceof VehiclePauseUpdate)) return false;
        VehiclePauseUpdate update = (VehiclePauseUpdate) other;
        int otherVehicleId = update.vehicleId;
        if (vehicleId != otherVehicleId) return false;
        return paused == update.paused;
    }

    @Override
    public final int hashCode() {
        int result = vehicleId;
        int idHash = 31 * result;
        boolean isPaused = paused;
        // The hash is 31 × vehicleId plus Boolean's hash of the flag: vehicleId 7, not paused,
        // gives 217 + 1237 = 1454.
        return idHash + (isPaused ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The text labels the value VehiclePauseStateUpdatedResult rather than the class name.
        StringBuilder sb = new StringBuilder("VehiclePauseStateUpdatedResult(vehicleId=");
        sb.append(vehicleId).append(", paused=");
        return sb.append(paused).append(")").toString();
    }
}
