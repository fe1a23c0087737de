/*
 * Immutable event carrying a vehicle id, a model id, a selected package id and a has-packages
 * flag; two events are equal only when all four match.
 */
package app.ride;

import text.AppendHelper;

public final /* data */ class OpenPricingKey implements VehiclePricingEvent {
    public final boolean hasPricingPackages;
    public final int selectedPackageId;
    public final int vehicleId;
    public final int vehicleModelId;

    /**
     * The parameters come in the order vehicle, model, package, flag, which differs from the field
     * order, so callers must pass the package id third.
     */
    public OpenPricingKey(int vehicleId, int vehicleModelId, int selectedPackageId, boolean hasPricingPackages) {
        this.vehicleId = vehicleId;
        this.vehicleModelId = vehicleModelId;
        this.hasPricingPackages = hasPricingPackages;
        this.selectedPackageId = selectedPackageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenPricingKey)) {
            return false;
        }
        OpenPricingKey openPricingKey = (OpenPricingKey) obj;
        if (this.vehicleId != openPricingKey.vehicleId) {
            return false;
        }
        if (this.vehicleModelId != openPricingKey.vehicleModelId) {
            return false;
        }
        if (this.hasPricingPackages != openPricingKey.hasPricingPackages) {
            return false;
        }
        return this.selectedPackageId == openPricingKey.selectedPackageId;
    }

    @Override
    public final int hashCode() {
        // The flag contributes 1231 or 1237, as Boolean.hashCode does. For example, ids 1 and 2,
        // flag true and package 3 give ((1*31+2)*31+1231)*31+3 = 69877.
        return ((((this.vehicleId * 31) + this.vehicleModelId) * 31) + (this.hasPricingPackages ? 1231 : 1237)) * 31 + this.selectedPackageId;
    }

    @Override
    public final String toString() {
        // The text starts with OpenPricing rather than the class name, and it lists the flag
        // before the package id.
        return AppendHelper.appendValueWithSuffix(new StringBuilder("OpenPricing(vehicleId=").append(this.vehicleId).append(", vehicleModelId=").append(this.vehicleModelId)
                .append(", hasPricingPackages=").append(this.hasPricingPackages).append(", selectedPackageId="), this.selectedPackageId, ")");
    }
}
