/*
 * Serializable success payload passed back from start ride to the screen that opened it.
 */
package feature.startride

import java.io.Serializable
import tormevan.rider.data.vehicle.Vehicle

data class StartRideResultSuccess(
    val vehicle: Vehicle,
    val addons: List<Any?>,
    val maxRides: Int,
    val controlFlow: String,
) : Serializable
