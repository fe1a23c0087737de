package app.endride

import java.io.Serializable

/**
 * What the end-ride screens leave for the home screen under "EndRideNavigationResult": the vehicle
 * whose ride ended and the flow of the ride ("SHARING", "RENTAL").
 */
data class EndRideResult(val vehicleId: Int, val controlFlow: String) : Serializable
