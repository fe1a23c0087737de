package app.pricing

/** What the rider does on the pricing screen. */
sealed interface VehiclePricingAction : PricingActionMarker {
    /** Confirms the selection and goes back to the vehicle (with the selected package, if any). */
    object NavigateToVehicleList : VehiclePricingAction

    /** Opens the subscriptions of the sub-account that would lower the price. */
    data class NavigateToSubscription(val subAccountId: Int?) : VehiclePricingAction

    /** Selects a pricing package, or deselects it when it is already selected. */
    data class SelectPackage(val packageId: Int) : VehiclePricingAction
}
