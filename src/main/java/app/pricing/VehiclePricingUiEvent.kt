package app.pricing

/** What the rider does on the full-screen pricing (vehiclePricingV2Route). */
sealed interface VehiclePricingUiEvent {
    /** Back (the arrow or the system back): the screen closes with the chosen package, if any. */
    object BackClicked : VehiclePricingUiEvent

    /** The subscription button of the prices [state]. */
    data class SubscriptionClicked(val state: PricingSuccessState) : VehiclePricingUiEvent
}
